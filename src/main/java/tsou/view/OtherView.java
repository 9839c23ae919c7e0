/*
 * Builds a home screen of an ad banner, a weather strip, two channel grids and a three-column news
 * grid, scaling sizes from a 640-pixel design width to the screen width. The constructor starts
 * NewsInfo, which runs loadNews off the UI thread to fill list_news and then, back on the UI
 * thread, adds a grid backed by that list into ll4. initView inflates the layout, wires the scan
 * and search buttons and requests the weather. onDataAttached receives the channel list, starts
 * the ad load and splits the channels into an eight-cell grid and a one-cell row. Button clicks
 * open the scanner or search, and grid cells pass their bean to Skip.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import luki.base.AppException;

import tsou.activity.shejianshangdeningxia.R;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.util.WeatherUtil;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;
import tsou.zxing.MipcaActivityCapture;

/**
 * SimpleDateFormat is built without an explicit Locale, which lint flags; the annotation silences
 * that warning for the whole class.
 */
@SuppressLint("SimpleDateFormat")
public class OtherView extends BaseView{

	/**
	 * Banner container; typeAD starts its load and returns it.
	 */
	private ADLayout adLayout;
	LinearLayout llItem2_1;
	private Button more;
	private Button btn_sao;
	private Button search;
	/**
	 * Message string of the attached result; NewsInfo passes it to the news adapter, so it is
	 * still null if the news task finishes before onDataAttached runs.
	 */
	private String type;
	private LinearLayout ll4;
	/**
	 * getChannelGrid reads indices 0 to 8 of this list, so subList throws unless it holds at least
	 * nine channels.
	 */
	private List<ChannelBean> channelBeans;
	/**
	 * CompanyGridAdapter clicks index this list by grid position, so they match the shown cell
	 * only when the grid's sublist starts at index 0 of this list.
	 */
	private List<ImageListBean> list_company;
	TextView mWeatherText;
	TextView mWeatherDate;
	ImageView mWeatherImage;
	
	private List<ImageListBean> list_news;
	public OtherView(Context context) {
		super(context);
		// list_news must exist before the task starts, because loadNews fills it on the background
		// thread. onPostExecute then hands this same list to NewsGridAdapter.
		list_news= new ArrayList<ImageListBean>();
		NewsInfo newsInfo = new NewsInfo();
		newsInfo.execute();
	}
	/**
	 * The callback writes the status text, today's device date and an icon whose resource name
	 * comes from the bean's logo and is looked up in res/raw.
	 */
	private void loadNewWeatherInfo(){
		WeatherUtil.loadNewWeatherInfo(mContext, new WeatherUtil.CallBack() {
			
			@Override
			public void back(WeatherJsonBean bean) {
				mWeatherText.setText(bean.getWeather0().getStatus());
				SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
		        
		        mWeatherDate.setText(df.format(new Date()));
				// getIdentifier returns 0 when no raw resource has that name, so the URI then
				// points at id 0.
				int logoId = mContext.getResources().getIdentifier(bean.getWeather0().getLogo(), "raw", mContext.getPackageName());
				Uri uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + logoId);

       		    mWeatherImage.setImageURI(uri);
       		    // Forces a redraw so the newly set URI image shows at once.
       		    mWeatherImage.invalidate();
			}
		});
	}
	@Override
	protected void initView() {
		// Root layout; every later findViewById in this method searches inside it.
		mContainer = inflate(R.layout.other_layout, null);
		adLayout = (ADLayout) mContainer.findViewById(R.id.ad_lay);
		btn_sao = (Button) mContainer.findViewById(R.id.btn_sao);
		btn_sao.setOnClickListener(this);
		
		search = (Button) mContainer.findViewById(R.id.search);
		search.setOnClickListener(this);	
		mWeatherText = (TextView) mContainer.findViewById(R.id.weather_text);
		mWeatherDate = (TextView) mContainer.findViewById(R.id.weather_date);
		mWeatherImage = (ImageView) mContainer.findViewById(R.id.weather_image);
		ll4 = (LinearLayout) mContainer.findViewById(R.id.ll4);
		// Runs after the three weather views are assigned, because the callback writes into them.
		loadNewWeatherInfo();
	}
	private void initData() {

	}
	/**
	 * Returns adLayout right away; the load runs later and the listener applies TsouConfig's
	 * banner options only when the status is SUCCESS.
	 */
	public View typeAD() throws Exception {

		mCommonAsyncTask.taskInitAD(adLayout, null, new Async.TaskStatusListener<AsyncResult<ADBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
				if (status == AsyncResult.ResultType.SUCCESS) {
					if (TsouConfig.AD_COMPATIBLE) {
						if (!TsouConfig.AD_HAS_TITLE)
							adLayout.hideTitle();
						if (!TsouConfig.AD_HAS_POINTS)
							adLayout.hidePoint();
						if (TsouConfig.AD_NAV_ABLE)
							adLayout.openNavigator();
						// The cast requires the dot indicator's parent to be a FrameLayout; the
						// gravity moves the dots to the configured position.
						FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adLayout.getADPointLayout().getLayoutParams();
						lp.gravity = TsouConfig.AD_POINTS_POSITION;
					}
					if (TsouConfig.AD_AUTO_SCROLL)
						adLayout.openAutoScroll();
				}
			}
		});
		return adLayout;
	}
	/**
	 * Shows items m to n-1 of cb in col columns; sizes are in design pixels, and the grid width is
	 * item_width times col, e.g. 4 × 160 = 640, the full design width. The adapter takes height
	 * before width.
	 */
	private View getChannelGrid(int col,int m,int n,AsyncResult<? extends TsouBean> result,int item_width,int item_height, List cb){
		View view4 = View.inflate(mContext, R.layout.multi_recommend_item0, null);
		MyGridView mGridView4 = (MyGridView) view4.findViewById(R.id.gv_normal);
		XImageView image =(XImageView)view4.findViewById(R.id.image0);
		// An empty BitmapDrawable replaces the default selector, so pressed cells show no
		// highlight.
		mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
		mGridView4.setNumColumns(col);
		// INVISIBLE hides the image but keeps its space in the layout.
		image.setVisibility(INVISIBLE);
		mGridView4.setAdapter(new GridAdapter(getContext(), cb.subList(m, n), lengthConvert(item_height), lengthConvert(item_width)).setType(result.msg, ""));
		setParams(mGridView4,item_width*col,ViewGroup.LayoutParams.WRAP_CONTENT);
		return view4;
	}
	// Scales a length from the 640px design width to the screen width
	private int lengthConvert(int srcLength) {
		// Multiplies before dividing so integer division loses less; with a 1080-pixel screen, 160
		// becomes 1080 × 160 / 640 = 270.
		return StaticConstant.sWidth * srcLength / 640;
	}
	/**
	 * Only positive sizes are scaled; 0 and negative constants such as WRAP_CONTENT (-2) pass
	 * through unchanged. The view must already have layout params.
	 */
	private void setParams(View view, int w, int h) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = w > 0 ? lengthConvert(w) : w;
		lp.height = h > 0 ? lengthConvert(h) : h;
		view.setLayoutParams(lp);
	}
	
	/**
	 * Applies the same scaling rule to each given view.
	 */
	private void setParams(int w, int h, View... views) {
		for (View view : views) {
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			lp.width = w > 0 ? lengthConvert(w) : w;
			lp.height = h > 0 ? lengthConvert(h) : h;
			view.setLayoutParams(lp);
		}
	}
	/**
	 * The casts require a LinearLayout parent; the params are changed in place and take effect on
	 * the next layout pass.
	 */
	private void setLLMargins(View view, int top, int bottom, int left, int right) {
		((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(top);
		((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
		((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(left);
		((LinearLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(right);
	}
	
	private void setRLMargins(View view, int top, int bottom, int left, int right) {
		((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin = lengthConvert(top);
		((RelativeLayout.LayoutParams) view.getLayoutParams()).bottomMargin = lengthConvert(bottom);
		((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin = lengthConvert(left);
		((RelativeLayout.LayoutParams) view.getLayoutParams()).rightMargin = lengthConvert(right);
	}
	/**
	 * Takes top, bottom, left, right and reorders them into Android's left, top, right, bottom
	 * order.
	 */
	private void setPadding(View view, int top, int bottom, int left, int right) {
		view.setPadding(lengthConvert(left), lengthConvert(top), lengthConvert(right), lengthConvert(bottom));
	}
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		this.type = result.msg;
		this.channelBeans =(List<ChannelBean>) result.list;
		typeAD();	
		LinearLayout seatop = (LinearLayout) findViewById(R.id.seatop);
		LinearLayout ll2 = (LinearLayout) findViewById(R.id.ll2);
		LinearLayout ll3 = (LinearLayout) findViewById(R.id.ll3);
		ll4 = (LinearLayout) findViewById(R.id.ll4);
		setParams(seatop, 608, 69);
		// The 15-pixel bottom padding is not scaled, unlike the sizes set through setParams.
		seatop.setPadding(0, 0, 0, 15);
		// Channels 0 to 7 fill two rows of four cells, each 160 by 154 design pixels.
		ll2.addView(getChannelGrid(4,0,8,result,160,154,channelBeans));
		// Channel 8 alone forms a full-width 640 by 61 row.
		ll3.addView(getChannelGrid(1,8,9,result,640,61,channelBeans));
		
		setParams(ll3, 640, 61);
		// Fixes ll4 at 759 design pixels, the space the news grid from NewsInfo must fit into.
		setParams(ll4, 640, 759);
	}
	@Override
	public void onClick(View v) {
		// The tag is read before the switch; only the default branch uses it, and it must be a
		// ChannelBean there.
		ChannelBean bean = (ChannelBean) v.getTag();
		switch(v.getId()){
			case R.id.btn_sao:
				Intent intentsao = new Intent(mContext, MipcaActivityCapture.class);
				intentsao.putExtra("ExtraHasBack", true);
				startActivity(intentsao);
				break;
			
			case R.id.search:
				Intent intentSearch = new Intent(mContext, MainSearchActivity.class);
				intentSearch.putExtra("ExtraHasBack", true);
				startActivity(intentSearch);
				break;
			default:
				new Skip(mContext).skipToListActivity(bean);
				break;
		}

	}
	
	/**
	 * Heights and widths come in already scaled; each cell's image gets this size once, when the
	 * cell is inflated, and recycled cells keep it.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;
		private int width;
	
		public GridAdapter(Context context, List<T> items,int heights,int widths) {
			super(context, items);
			inflater = LayoutInflater.from(context);
			this.height = heights;
			this.width = widths;
		}
	
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder = null;
			if (convertView == null) {
				holder = new HolderView();
				convertView =View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
				ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
				lp.height = height;
				lp.width = width;
				holder.imageView.setLayoutParams(lp);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.imageView.setBackgroundURL(((ChannelBean) getItem(position)).getLogo());
			// A new listener is set on each bind, so a recycled cell opens the channel at its
			// current position.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChannelBean bean = (ChannelBean) getItem(position);
					new Skip(mContext).skipToListActivity(bean);	
				}
			});
			return convertView;
			
		}
		
	}
	/**
	 * Blocking network call, run from NewsInfo.doInBackground; it asks for 9 items. A null
	 * response or an AppException leaves the list as it was, while success replaces its contents.
	 */
	public void loadNews(){
		try {
			String responseStr = Protocol.getInstance(mContext).getJsonData(ServersPort.getInstance().News_List("112674", 9));
			if (responseStr != null) {
				Type type = new TypeToken<ArrayList<ImageListBean>>() {
				}.getType();
				Gson gson = new Gson();
				list_news.clear();
				list_news.addAll(gson.fromJson(responseStr, type));
				System.out.println(list_news.size());
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Clamps n to the list size, e.g. n = 6 with 4 items gives subList(m, 4); m is not clamped.
	 */
	private View getCompanyGrid(int col,int m,int n,int item_width,int item_height, List<? extends TsouBean> cb){
		View view4 = View.inflate(mContext, R.layout.multi_recommend_item0, null);
		MyGridView mGridView4 = (MyGridView) view4.findViewById(R.id.gv_normal);
		XImageView image =(XImageView)view4.findViewById(R.id.image0);
		mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
		mGridView4.setNumColumns(col);
		image.setVisibility(INVISIBLE);
		int num =n>cb.size()? cb.size():n;
		mGridView4.setAdapter(new CompanyGridAdapter(getContext(), cb.subList(m, num), lengthConvert(item_height), lengthConvert(item_width)).setType(null, ""));
		return view4;
	}
	/**
	 * Takes width before height, but getView does not read these fields; it sizes every cell as a
	 * 150-pixel square image with a 150 by 74 title, scaled.
	 */
	public class NewsGridAdapter<T extends ImageListBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;
		private int width;
	
		public NewsGridAdapter(Context context, List<T> items,int widths,int heights) {
			super(context, items);
			inflater = LayoutInflater.from(context);
			this.height = heights;
			this.width = widths;
		}
	
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder = null;
			if (convertView == null) {
				holder = new HolderView();
				convertView =View.inflate(mContext, R.layout.list_vp, null);
				holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
				holder.tvView1 = (TextView) convertView.findViewById(R.id.item_title);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.imageView.setImageURL(((ImageListBean) getItem(position)).getLogo());
			holder.tvView1.setText(((ImageListBean) getItem(position)).getTitle());
			ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
			int py=lengthConvert(150);
			lp.height =py;
			lp.width =py;
			holder.imageView.setLayoutParams(lp);
			setParams(holder.tvView1, 150, 74);

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Looks up list_news by position; the adapter was given this same list, so
					// positions match.
					String iid =list_news.get(position).getIid();
					new Skip(mContext).skipToImageContentActivity(iid, TypeConstant.IMAGE, "0","", list_news.get(position),list_news.get(position));
				}
			});
			return convertView;
			
		}
		
	}
	/**
	 * Cached child views of one cell, stored as the cell's tag so recycled cells skip
	 * findViewById.
	 */
	class HolderView {
		LinearLayout bg_box;
		XImageView imageView;
		TextView tvView1;
		TextView tvView2;
	}
	/**
	 * Runs loadNews in the background, then builds the news grid on the UI thread once list_news
	 * is filled.
	 */
	public class NewsInfo extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			loadNews();
			return null;
		}
		@Override
		protected void onPostExecute(final Void result) {
				View view4 = View.inflate(mContext, R.layout.multi_recommend_item0, null);
				MyGridView mGridView4 = (MyGridView) view4.findViewById(R.id.gv_normal);
				XImageView image =(XImageView)view4.findViewById(R.id.image0);
				mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
				// Three columns; with 9 requested news items this gives three rows.
				mGridView4.setNumColumns(3);
				image.setVisibility(INVISIBLE);
				mGridView4.setAdapter(new NewsGridAdapter(getContext(), list_news, lengthConvert(213), lengthConvert(249)).setType(type, ""));
				try{
					// Any exception from adding the grid is caught and dropped, so the news grid
					// just does not appear.
					ll4.addView(view4);
				}catch(Exception e){
					e.toString();
				}
		}
	}
	/**
	 * Image-only cells for ImageListBean items; each click opens the product content for the
	 * clicked entry in list_company.
	 */
	public class CompanyGridAdapter<T extends ImageListBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height;
		private int width;
	
		public CompanyGridAdapter(Context context, List<T> items,int heights,int widths) {
			super(context, items);
			inflater = LayoutInflater.from(context);
			this.height = heights;
			this.width = widths;
		}
	
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder = null;
			if (convertView == null) {
				holder = new HolderView();
				// Unlike the channel grid it inflates multi_item0 and loads the logo with
				// setImageURL rather than as a background.
				convertView =View.inflate(mContext, R.layout.multi_item0, null);
				holder.imageView = (XImageView) convertView.findViewById(R.id.item_image);
				ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
				lp.height = height;
				lp.width = width;
				holder.imageView.setLayoutParams(lp);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.imageView.setImageURL(((ImageListBean) getItem(position)).getLogo());
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String iid =list_company.get(position).getIid();
					new Skip(mContext).skipToProductContentActivity(iid, TypeConstant.PRODUCT, "0","", list_company.get(position),list_company.get(position));
				}
			});
			return convertView;
			
		}
		
	}
	class HolderView1 {
		RelativeLayout rl;
		XImageView imageView;
		XImageView imageViewUp;
		TextView title;
		TextView article;
		TextView time;
	}
}
