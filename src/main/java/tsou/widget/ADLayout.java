/*
 * Ad banner: an XImageView filling the frame, a dark title strip along the bottom, and a row of
 * 12-pixel points at the bottom right. setADs stores the list, builds one point per ad and shows
 * the first. show wraps any position into range, loads that ad's logo, sets its title and paints
 * the current point white and the others gray. openNavigator adds previous and next buttons, and
 * openAutoScroll advances one ad every 4000 ms; both rely on setADs having run first.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.lib.bean.ADBean;

public class ADLayout extends FrameLayout implements Runnable {
	private final XImageView mImage;
	private final TextView mTitle;
	private final LinearLayout mPoints;
	private List<ADBean> mADs;
	/**
	 * Index into mADs of the ad on screen; show keeps it within 0..size-1.
	 */
	private int mCurrent;

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(mImage = new XImageView(context, null));
		mImage.setScaleType(XImageView.ScaleType.FIT_XY);
		addView(mTitle = new TextView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		mTitle.setTextColor(Color.WHITE);
		mTitle.setBackgroundColor(0x99000000);
		addView(mPoints = new LinearLayout(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
	}

	public void setADs(List<ADBean> ads) {
		mADs = ads;
		mPoints.removeAllViews();
		// ads must be non-null and non-empty, since show(0) takes the index modulo its size.
		for (int i = 0; i < ads.size(); i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(12, 12);
			lp.setMargins(8, 8, 8, 8);
			mPoints.addView(new View(getContext()), lp);
		}
		show(0);
	}

	private void show(int position) {
		// Adding the size first lets -1 wrap to the last ad. With 3 ads, position -1 gives
		// (-1+3)%3 = 2 and position 3 gives 0. Positions from -size upward wrap correctly.
		mCurrent = (position + mADs.size()) % mADs.size();
		mImage.setImageURL(mADs.get(mCurrent).getLogo());
		mTitle.setText(mADs.get(mCurrent).getTitle());
		for (int i = 0; i < mPoints.getChildCount(); i++)
			mPoints.getChildAt(i).setBackgroundColor(i == mCurrent ? Color.WHITE : Color.GRAY);
	}

	public void hideTitle() {
		mTitle.setVisibility(GONE);
	}

	public void hidePoint() {
		mPoints.setVisibility(GONE);
	}

	public LinearLayout getADPointLayout() {
		return mPoints;
	}

	/** Adds buttons that step to the previous and the next ad. */
	public void openNavigator() {
		// The "<" button is added first, so it sits right after the image, title and points among
		// the children.
		for (final int step : new int[] { -1, 1 }) {
			Button button = new Button(getContext());
			button.setText(step < 0 ? "<" : ">");
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					show(mCurrent + step);
				}
			});
			addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | (step < 0 ? Gravity.LEFT : Gravity.RIGHT)));
		}
	}

	public void openAutoScroll() {
		// Each call starts another self-reposting chain, so two calls advance the banner twice
		// every 4000 ms.
		postDelayed(this, 4000);
	}

	@Override
	public void run() {
		show(mCurrent + 1);
		postDelayed(this, 4000);
	}
}
