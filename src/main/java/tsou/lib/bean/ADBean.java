/*
 * One banner ad as parsed by Gson: a title, and the logo URL that ADLayout loads.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ADBean extends TsouBean {
	private String title;
	private String logo;

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}
}
