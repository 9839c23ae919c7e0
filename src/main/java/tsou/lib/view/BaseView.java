/*
 * Base for screen-sized views. The constructor stores the context, makes one Async for subclasses
 * to share, calls initView, then adds mContainer as the only child, so initView must set
 * mContainer. Because initView runs inside this constructor, subclass field initializers have not
 * run yet when it does. setData forwards to onDataAttached and prints any exception instead of
 * propagating it.
 */
package tsou.lib.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;

public abstract class BaseView extends FrameLayout implements View.OnClickListener {
	protected Context mContext;
	protected View mContainer;
	protected Async mCommonAsyncTask;

	public BaseView(Context context) {
		super(context);
		mContext = context;
		mCommonAsyncTask = new Async(context);
		initView();
		addView(mContainer);
	}

	public void setData(AsyncResult<? extends TsouBean> result) {
		try {
			onDataAttached(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected View inflate(int resource, ViewGroup root) {
		return LayoutInflater.from(mContext).inflate(resource, root);
	}

	protected void startActivity(Intent intent) {
		mContext.startActivity(intent);
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;
}
