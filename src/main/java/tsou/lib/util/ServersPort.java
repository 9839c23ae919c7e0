/*
 * Builds request URLs by appending a path and query to TsouConfig.SERVER on each call, so a
 * changed SERVER applies from the next request on. Parameters are appended as given, without
 * encoding; a null id becomes the text null.
 */
package tsou.lib.util;

import tsou.lib.config.TsouConfig;

public class ServersPort {
	private static final ServersPort instance = new ServersPort();

	public static ServersPort getInstance() {
		return instance;
	}

	public String Channel_List() {
		return TsouConfig.SERVER + "channels";
	}

	public String AD_List(String id) {
		return TsouConfig.SERVER + "ad?id=" + id;
	}

	public String News_List(String id, int size) {
		return TsouConfig.SERVER + "news?id=" + id + "&size=" + size;
	}

	public String Weather_Info() {
		return TsouConfig.SERVER + "weather";
	}
}
