package com.zaltalio.shop.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltalio.shop.R;

/**
 * A row of five stars; setStar fills the first count of them.
 */
public class RatingBarView extends LinearLayout {
	private static final int STAR_COUNT = 5;

	public RatingBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		for (int i = 0; i < STAR_COUNT; i++) {
			ImageView star = new ImageView(context);
			star.setImageResource(R.drawable.empty_star);
			addView(star);
		}
	}

	/**
	 * The stars change at once: animate is not used.
	 */
	public void setStar(int count, boolean animate) {
		for (int i = 0; i < STAR_COUNT; i++) {
			((ImageView) getChildAt(i)).setImageResource(i < count ? R.drawable.solid_star : R.drawable.empty_star);
		}
	}
}
