/*
 * Checks the home screen against the stub server. Each test launches MainActivity afresh and takes
 * the OtherView that the channel load installed, along with its ADLayout. The tests cover the ad
 * banner, the channel and news grids, the weather strip, and the screens that taps start. After
 * each load, idle runs the looper so callbacks land before the asserts. resetConfig restores the
 * ad switches, because TsouConfig fields are static and a change would carry into later tests.
 */
package tsou.activity.shejianshangdeningxia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import org.junit.*;

import tsou.lib.activity.*;
import tsou.lib.bean.*;
import tsou.lib.common.Async;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;
import tsou.view.OtherView;
import tsou.widget.ADLayout;
import tsou.zxing.MipcaActivityCapture;

public class HomeScreenTest extends HomeScreenBase {
	private MainActivity activity;
	private OtherView home;
	private ADLayout ads;

	@Before
	public void start() {
		activity = launch();
		// The content frame's first child is the view MainActivity passed to setContentView.
		home = (OtherView) ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
		ads = (ADLayout) activity.findViewById(R.id.ad_lay);
	}

	@After
	public void resetConfig() {
		TsouConfig.AD_HAS_TITLE = TsouConfig.AD_HAS_POINTS = true;
		TsouConfig.AD_NAV_ABLE = false;
		TsouConfig.AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
	}

	private Adapter grid(int row) {
		// row is the id of a row layout. The lookup is scoped to that row because several rows
		// each hold a grid with id gv_normal.
		return ((GridView) activity.findViewById(row).findViewById(R.id.gv_normal)).getAdapter();
	}

	private View item(int row, int position) {
		// Builds the item view straight from the adapter, then idles, so any loads it started are
		// delivered before the caller inspects it.
		View item = grid(row).getView(position, null, null);
		idle();
		return item;
	}

	private Intent started(Class<?> screen) {
		// getNextStartedActivity removes and returns the oldest started intent not yet read, so
		// successive calls check successive screens.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void startShowsTheHomeScreen() {
		assertNotNull(home.findViewById(R.id.seatop));
	}

	@Test
	public void adBannerShowsTheServersAdsAndScrolls() {
		// Three points means the server gave three ads. Child 1 of ADLayout is the title TextView,
		// since the image, title and points are added in that order.
		assertEquals(3, ads.getADPointLayout().getChildCount());
		assertEquals("广告1", text(ads.getChildAt(1)));
		// Advancing the paused looper by 4 seconds runs the auto-scroll post once, moving from ad
		// index 0 to 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals("广告2", text(ads.getChildAt(1)));
	}

	@Test
	public void adOptionsTakeEffect() throws Exception {
		TsouConfig.AD_HAS_TITLE = TsouConfig.AD_HAS_POINTS = false;
		TsouConfig.AD_NAV_ABLE = true;
		TsouConfig.AD_POINTS_POSITION = Gravity.TOP;
		// typeAD runs again after the switches change, and idle delivers any load it starts, so
		// the checks below see the banner those switches produce.
		home.typeAD();
		idle();
		assertEquals(View.GONE, ads.getChildAt(1).getVisibility());
		assertEquals(View.GONE, ads.getADPointLayout().getVisibility());
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) ads.getADPointLayout().getLayoutParams()).gravity);
		// Child 3 is the "<" button, which openNavigator adds first. Clicking it steps from index
		// 0 to (0-1+3)%3 = 2, the last of three ads.
		ads.getChildAt(3).performClick();
		assertEquals("广告3", text(ads.getChildAt(1)));
	}

	@Test
	public void adsThatCannotLoadLeaveTheBannerEmpty() {
		// The first URL is a path on the stub server and the second is port 1 on the local host.
		// Each must give exactly one FAIL and leave the banner without points.
		for (String url : new String[] { serverUrl + "missing/", "http://127.0.0.1:1/" }) {
			TsouConfig.SERVER = url;
			ADLayout empty = new ADLayout(activity, null);
			final List<AsyncResult.ResultType> told = new ArrayList<AsyncResult.ResultType>();
			// A null id is appended by AD_List as the text null.
			new Async(activity).taskInitAD(empty, null, new Async.TaskStatusListener<AsyncResult<ADBean>>() {
				@Override
				public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
					told.add(status);
				}
			});
			idle();
			assertEquals(Arrays.asList(AsyncResult.ResultType.FAIL), told);
			// No points means setADs was never called.
			assertEquals(0, empty.getADPointLayout().getChildCount());
		}
	}

	@Test
	public void channelRowsHoldTheFirstEightAndTheNinth() throws Exception {
		// Reads the channel list straight from the stub server, to compare in order with what the
		// two grids hold.
		ChannelBean[] channels = new Gson().fromJson(Protocol.getInstance(activity).getJsonData(serverUrl + "channels"), ChannelBean[].class);
		// The split expected: channels[0..7] go to row ll2 and channels[8] alone goes to row ll3.
		assertEquals(8, grid(R.id.ll2).getCount());
		for (int i = 0; i < 8; i++)
			assertEquals(channels[i].getLogo(), ((ChannelBean) grid(R.id.ll2).getItem(i)).getLogo());
		assertEquals(1, grid(R.id.ll3).getCount());
		assertEquals(channels[8].getLogo(), ((ChannelBean) grid(R.id.ll3).getItem(0)).getLogo());
		assertNotNull(item(R.id.ll2, 0).findViewById(R.id.item_image).getBackground());
	}

	@Test
	public void newsGridShowsTheNewsOfChannel112674() {
		assertEquals(9, grid(R.id.ll4).getCount());
		// Position 8 is the ninth and last news item.
		View item = item(R.id.ll4, 8);
		assertEquals("112674 新闻9", text(item.findViewById(R.id.item_title)));
		assertNotNull(((ImageView) item.findViewById(R.id.item_image)).getDrawable());
		// This second OtherView never gets setData, so the check covers what ll4 holds when only
		// the view's own loads have run.
		OtherView early = new OtherView(activity);
		idle();
		assertEquals(1, ((ViewGroup) early.findViewById(R.id.ll4)).getChildCount());
	}

	@Test
	public void newsErrorsKeepTheNewsList() {
		for (String url : new String[] { serverUrl + "missing/", "http://127.0.0.1:1/" }) {
			TsouConfig.SERVER = url;
			// After each failing loadNews, the grid must still hold the nine items from the first
			// load.
			home.loadNews();
			assertEquals(9, grid(R.id.ll4).getCount());
		}
	}

	@Test
	public void weatherShowsTheServersStatusTodayAndItsIcon() throws Exception {
		String weather = Protocol.getInstance(activity).getJsonData(serverUrl + "weather");
		// The shown status must equal the server's weather0.status, parsed here the same way
		// WeatherUtil parses it.
		assertEquals(new Gson().fromJson(weather, WeatherJsonBean.class).getWeather0().getStatus(), text(activity.findViewById(R.id.weather_text)));
		// The shown date must be today, in year/month/day form.
		assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), text(activity.findViewById(R.id.weather_date)));
		assertNotNull(((ImageView) activity.findViewById(R.id.weather_image)).getDrawable());
	}

	@Test
	public void tapOnAChannelOpensItsList() {
		item(R.id.ll2, 2).performClick();
		// assertSame demands the very bean object the adapter holds, not an equal copy.
		assertSame(grid(R.id.ll2).getItem(2), started(ChannelListActivity.class).getSerializableExtra("ExtraBean"));
		item(R.id.ll3, 0).performClick();
		assertSame(grid(R.id.ll3).getItem(0), started(ChannelListActivity.class).getSerializableExtra("ExtraBean"));
	}

	@Test
	public void tapOnANewsItemOpensItsContent() {
		item(R.id.ll4, 4).performClick();
		Intent intent = started(ImageContentActivity.class);
		// Item index 4 is the fifth news item, whose id the server gives as 112674-5.
		assertEquals("112674-5", intent.getStringExtra("ExtraId"));
		assertSame(grid(R.id.ll4).getItem(4), intent.getSerializableExtra("ExtraBean"));
	}

	@Test
	public void scanButtonOpensTheScanner() {
		activity.findViewById(R.id.btn_sao).performClick();
		// The default of false fails the test when ExtraHasBack is missing.
		assertTrue(started(MipcaActivityCapture.class).getBooleanExtra("ExtraHasBack", false));
	}

	@Test
	public void searchButtonOpensSearch() {
		activity.findViewById(R.id.search).performClick();
		assertTrue(started(MainSearchActivity.class).getBooleanExtra("ExtraHasBack", false));
	}
}
