/*
 * Empty activity that Skip names as the screen for image content.
 */
package tsou.lib.activity;

import android.app.Activity;

public class ImageContentActivity extends Activity {
}
