/*
 * Empty activity that Skip names as the screen for product content.
 */
package tsou.lib.activity;

import android.app.Activity;

public class ProductContentActivity extends Activity {
}
