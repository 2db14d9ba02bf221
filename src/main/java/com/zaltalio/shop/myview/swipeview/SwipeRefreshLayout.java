package com.zaltalio.shop.myview.swipeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The support SwipeRefreshLayout, which refreshes on a pull down at the top of its one content
 * child, plus a pull up at the bottom of that child when the direction allows it. The listener is
 * told which of the two started the refresh.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {
	private SwipeRefreshLayoutDirection direction = SwipeRefreshLayoutDirection.TOP;
	private OnRefreshListener listener;
	private final int touchSlop;
	private float downY;

	public interface OnRefreshListener {
		void onRefresh(SwipeRefreshLayoutDirection direction);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		super.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (listener != null) {
					listener.onRefresh(SwipeRefreshLayoutDirection.TOP);
				}
			}
		});
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setDirection(SwipeRefreshLayoutDirection direction) {
		this.direction = direction;
	}

	@Override
	public boolean canChildScrollUp() {
		return direction == SwipeRefreshLayoutDirection.BOTTOM || super.canChildScrollUp();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// The content child is the last one: the support layout adds its spinner first.
			View content = getChildAt(getChildCount() - 1);
			if (direction != SwipeRefreshLayoutDirection.TOP && !isRefreshing() && downY - ev.getY() > touchSlop
					&& !content.canScrollVertically(1)) {
				setRefreshing(true);
				if (listener != null) {
					listener.onRefresh(SwipeRefreshLayoutDirection.BOTTOM);
				}
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
