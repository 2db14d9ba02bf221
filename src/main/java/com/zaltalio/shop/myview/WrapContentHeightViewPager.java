/*
 * Sizes a ViewPager to its tallest attached page whenever the parent does not fix its height.
 */
package com.zaltalio.shop.myview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager whose height, unless the layout fixes it, is that of its tallest page.
 */
public class WrapContentHeightViewPager extends ViewPager {

	public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An EXACTLY height from the layout is kept as is; AT_MOST and UNSPECIFIED heights are
		// replaced.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			int height = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				// Each page is measured with an unbounded height, so a page with a fixed layout
				// height gets that height and a wrap_content page gets its natural one; only pages
				// currently attached as children count.
				child.measure(widthMeasureSpec, getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().height));
				height = Math.max(height, child.getMeasuredHeight());
			}
			// With no children the height stays 0, so the pager measures 0 tall.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
