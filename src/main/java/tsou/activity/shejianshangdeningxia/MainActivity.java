/*
 * Home screen activity. It records the display width in StaticConstant.sWidth, then fetches the
 * channel list in the background. When the result arrives, it installs a new OtherView as the
 * whole content and hands it the result. Nothing is shown until that load finishes. The view is
 * built on FAIL too, and then gets a result whose list is null or empty.
 */
package tsou.activity.shejianshangdeningxia;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.ServersPort;
import tsou.view.OtherView;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		new Async(this).taskList(ServersPort.getInstance().Channel_List(), new TypeToken<List<ChannelBean>>() {
		}.getType(), new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
				OtherView view = new OtherView(MainActivity.this);
				setContentView(view);
				view.setData(result);
			}
		});
	}
}
