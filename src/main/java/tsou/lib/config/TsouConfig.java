package tsou.lib.config;

import android.view.Gravity;

/**
 * Global settings read at run time: the base URL that ServersPort puts in front of every request,
 * and switches for the ad banner. All are mutable statics, which is why the tests can reassign
 * them and must then put them back.
 */
public class TsouConfig {
	/** The app's server, on this machine. */
	public static String SERVER = "http://127.0.0.1:8080/";

	public static boolean AD_COMPATIBLE = true;
	public static boolean AD_HAS_TITLE = true;
	public static boolean AD_HAS_POINTS = true;
	public static boolean AD_NAV_ABLE = false;
	public static int AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
	public static boolean AD_AUTO_SCROLL = true;
}
