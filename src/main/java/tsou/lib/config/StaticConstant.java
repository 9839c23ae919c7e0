/*
 * Holds the screen width in pixels, which MainActivity sets at start for other code to read.
 */
package tsou.lib.config;

public class StaticConstant {
	public static int sWidth;
}
