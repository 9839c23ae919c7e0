/*
 * Base list adapter that serves items straight from the list it is given and uses each item's
 * position as its id; subclasses supply the views. setType stores two type strings for those
 * subclasses and returns this, so it can be chained after the constructor.
 */
package tsou.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class TsouAdapter<T> extends BaseAdapter {
	protected List<T> mList;
	protected String mType;
	protected String mTypeExtra;

	public TsouAdapter(Context context, List<T> list) {
		mList = list;
	}

	public TsouAdapter<T> setType(String type, String typeExtra) {
		mType = type;
		mTypeExtra = typeExtra;
		return this;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
