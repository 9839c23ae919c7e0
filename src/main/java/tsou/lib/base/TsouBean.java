/*
 * Serializable root of the beans, so that Skip can pass them as intent extras.
 */
package tsou.lib.base;

import java.io.Serializable;

public class TsouBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
