/*
 * Shows a fixed array of image views as ViewPager pages, one page per element. Each page's key
 * object is its view itself, so adding, matching and removing a page all refer to the same array
 * entry by position.
 */
package com.zaltalio.shop.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BannerPagerAdapter extends PagerAdapter {
	private ImageView[] pageViews;

	public BannerPagerAdapter(ImageView[] pageViews) {
		super();
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return pageViews.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {

		// Reference equality is enough because instantiateItem returns the page view itself as the
		// key.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(pageViews[position]);
	}

	@Override
	public Object instantiateItem(View container, int position) {

		try {
			((ViewPager) container).addView(pageViews[position], 0);
		} catch (Exception e) {
			// the page view may already be attached
		}

		return pageViews[position];

	}

}
