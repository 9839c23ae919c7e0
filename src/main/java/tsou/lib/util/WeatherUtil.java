/*
 * Fetches the weather reply once through Async.task, parsing it directly into WeatherJsonBean
 * rather than a list. The callback runs on the main thread only on SUCCESS. On a failed request,
 * an error status or unparsable JSON, it is never called.
 */
package tsou.lib.util;

import android.content.Context;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;

public class WeatherUtil {
	public interface CallBack {
		void back(WeatherJsonBean bean);
	}

	public static void loadNewWeatherInfo(Context context, final CallBack callBack) {
		new Async(context).task(ServersPort.getInstance().Weather_Info(), WeatherJsonBean.class,
				new Async.TaskStatusListener<WeatherJsonBean>() {
					@Override
					public void onResult(AsyncResult.ResultType status, WeatherJsonBean bean, Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS)
							callBack.back(bean);
					}
				});
	}
}
