/*
 * One item of an image list as parsed by Gson, with read-only getters for its id, title and logo.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ImageListBean extends TsouBean {
	private String iid;
	private String title;
	private String logo;

	public String getIid() {
		return iid;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}
}
