/*
 * Weather reply as parsed by Gson: the nested Weather found under weather0 carries a status text
 * and a logo, both read only through getters.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class WeatherJsonBean extends TsouBean {
	private Weather weather0;

	public Weather getWeather0() {
		return weather0;
	}

	public static class Weather extends TsouBean {
		private String status;
		/** Name of the raw resource that shows this weather. */
		private String logo;

		public String getStatus() {
			return status;
		}

		public String getLogo() {
			return logo;
		}
	}
}
