package tsou.zxing;

import android.app.Activity;

/** Stand-in for the camera QR scanner: there is no camera here, so this screen scans nothing. */
public class MipcaActivityCapture extends Activity {
}
