/*
 * String keys naming the image and product content types.
 */
package tsou.lib.config;

public class TypeConstant {
	public static final String IMAGE = "image";
	public static final String PRODUCT = "product";
}
