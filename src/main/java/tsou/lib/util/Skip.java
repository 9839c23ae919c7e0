/*
 * Starts the app's detail screens from a stored Context. skipToListActivity puts the channel under
 * ExtraBean. The image and product variants share skipToContent, which puts the id, type, index,
 * title, bean and parent bean under fixed Extra keys.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.ChannelListActivity;
import tsou.lib.activity.ImageContentActivity;
import tsou.lib.activity.ProductContentActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;

public class Skip {
	private final Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	public void skipToListActivity(ChannelBean bean) {
		mContext.startActivity(new Intent(mContext, ChannelListActivity.class).putExtra("ExtraBean", bean));
	}

	public void skipToImageContentActivity(String id, String type, String index, String title, TsouBean bean, TsouBean parent) {
		skipToContent(ImageContentActivity.class, id, type, index, title, bean, parent);
	}

	public void skipToProductContentActivity(String id, String type, String index, String title, TsouBean bean, TsouBean parent) {
		skipToContent(ProductContentActivity.class, id, type, index, title, bean, parent);
	}

	/**
	 * The two public content methods differ only in the target class passed here.
	 */
	private void skipToContent(Class<?> screen, String id, String type, String index, String title, TsouBean bean, TsouBean parent) {
		// bean and parent go through the Serializable overload of putExtra, since TsouBean
		// implements Serializable.
		mContext.startActivity(new Intent(mContext, screen).putExtra("ExtraId", id).putExtra("ExtraType", type)
				.putExtra("ExtraIndex", index).putExtra("ExtraTitle", title).putExtra("ExtraBean", bean)
				.putExtra("ExtraParentBean", parent));
	}
}
