/*
 * Empty activity that Skip names as the screen a tapped channel opens.
 */
package tsou.lib.activity;

import android.app.Activity;

public class ChannelListActivity extends Activity {
}
