/*
 * Background loading. task fetches a URL with Protocol on an AsyncTask worker, parses the JSON
 * with Gson into the given type, and calls the listener on the main thread with SUCCESS or FAIL.
 * taskList wraps task for lists and also turns an empty list into FAIL. taskInitAD builds on
 * taskList: it fills an ADLayout with the ads, then passes the same result on. Every failure,
 * whether network or parse, reaches the listener as FAIL rather than as a thrown exception.
 */
package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.AsyncResult.ResultType;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.widget.ADLayout;

public class Async {
	public enum LoadedFrom { NET }

	public interface TaskStatusListener<T> {
		void onResult(ResultType status, T result, LoadedFrom loadedFrom);
	}

	private final Context mContext;

	public Async(Context context) {
		mContext = context;
	}

	/** Loads url in the background and parses its JSON as type; FAIL with null when that fails. */
	public <T> void task(final String url, final Type type, final TaskStatusListener<T> listener) {
		new AsyncTask<Void, Void, T>() {
			@Override
			protected T doInBackground(Void... params) {
				try {
					String json = Protocol.getInstance(mContext).getJsonData(url);
					// A null body skips Gson. Gson returns null for an empty body, so that case
					// also ends as FAIL.
					return json == null ? null : new Gson().<T>fromJson(json, type);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(T result) {
				listener.onResult(result == null ? ResultType.FAIL : ResultType.SUCCESS, result, LoadedFrom.NET);
			}
		}.execute();
	}

	/** Like task, for a list: FAIL too when the list is empty. */
	public <T> void taskList(String url, Type listType, final TaskStatusListener<AsyncResult<T>> listener) {
		task(url, listType, new TaskStatusListener<List<T>>() {
			@Override
			public void onResult(ResultType status, List<T> list, LoadedFrom loadedFrom) {
				AsyncResult<T> result = new AsyncResult<T>();
				result.list = list;
				// The listener always gets a non-null result object, even on FAIL, where its list
				// is null or empty. For example, a reply of [] gives FAIL with an empty list.
				listener.onResult(list == null || list.isEmpty() ? ResultType.FAIL : status, result, loadedFrom);
			}
		});
	}

	public void taskInitAD(final ADLayout adLayout, String id, final TaskStatusListener<AsyncResult<ADBean>> listener) {
		taskList(ServersPort.getInstance().AD_List(id), new TypeToken<List<ADBean>>() {
		}.getType(), new TaskStatusListener<AsyncResult<ADBean>>() {
			@Override
			public void onResult(ResultType status, AsyncResult<ADBean> result, LoadedFrom loadedFrom) {
				// setADs runs only on SUCCESS, which taskList grants only for a non-empty list. So
				// show(0) never takes a modulo by zero.
				if (status == ResultType.SUCCESS)
					adLayout.setADs(result.list);
				listener.onResult(status, result, loadedFrom);
			}
		});
	}
}
