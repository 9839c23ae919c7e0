/*
 * One channel as parsed by Gson; only its logo has a getter.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ChannelBean extends TsouBean {
	private String id;
	private String title;
	private String logo;

	public String getLogo() {
		return logo;
	}
}
