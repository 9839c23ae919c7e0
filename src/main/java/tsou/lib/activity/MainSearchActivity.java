/*
 * Empty activity that the home screen's search button starts, as the tests check.
 */
package tsou.lib.activity;

import android.app.Activity;

public class MainSearchActivity extends Activity {
}
