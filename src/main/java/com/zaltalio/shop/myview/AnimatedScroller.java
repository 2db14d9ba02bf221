/*
 * A Scroller whose two startScroll overloads ignore the duration passed in and always use its own
 * scrollDuration, 100 ms unless changed. attachToViewPager first stores the requested duration,
 * then uses reflection to write this instance into the ViewPager's declared field "x". A pager
 * whose scrolling goes through that field then gets the fixed duration.
 */
package com.zaltalio.shop.myview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class AnimatedScroller extends Scroller {
	/**
	 * Duration in milliseconds used by both startScroll overloads.
	 */
	private int scrollDuration = 100;

	public AnimatedScroller(Context context, Interpolator interpolator, boolean flywheel) {
		super(context, interpolator, flywheel);
	}

	public AnimatedScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public AnimatedScroller(Context context) {
		super(context);
	}

	// 通过反射替换ViewPager内部的Scroller
	public void attachToViewPager(ViewPager vp, int scrollDuration) {
		// Any exception here is swallowed and the pager keeps its old field value. If the field
		// lookup fails, the duration is not updated either, because setScrollDuration runs only
		// after the lookup succeeds.
		try {
			Field f;
			f = ViewPager.class.getDeclaredField("x");
			f.setAccessible(true);
			setScrollDuration(scrollDuration);
			f.set(vp, this);
		} catch (Exception e) {
		}
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The caller's duration is dropped in favour of scrollDuration.
		super.startScroll(startX, startY, dx, dy, scrollDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, scrollDuration);
	}

	public void setScrollDuration(int scrollDuration) {
		this.scrollDuration = scrollDuration;
	}

	public int getScrollDuration() {
		return scrollDuration;
	}
}
