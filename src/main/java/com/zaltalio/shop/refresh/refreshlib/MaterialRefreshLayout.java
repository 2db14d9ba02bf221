package com.zaltalio.shop.refresh.refreshlib;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The support SwipeRefreshLayout around one content child: a pull down at its top refreshes, and,
 * while load-more is on, a pull up at its bottom loads more, until finishRefresh and
 * finishRefreshLoadMore.
 */
public class MaterialRefreshLayout extends SwipeRefreshLayout {
	private MaterialRefreshListener listener;
	private boolean loadMore = true;
	private boolean loadingMore;
	private boolean pulling;
	private final int touchSlop;
	private float downY;

	public MaterialRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (listener != null) {
					listener.onRefresh(MaterialRefreshLayout.this);
				}
			}
		});
	}

	public void setMaterialRefreshListener(MaterialRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * Sun style colours the spinner orange and yellow.
	 */
	public void setSunStyle(boolean sunStyle) {
		if (sunStyle) {
			setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_orange_dark);
		}
	}

	public void setLoadMore(boolean loadMore) {
		this.loadMore = loadMore;
	}

	public void finishRefresh() {
		setRefreshing(false);
		if (listener != null) {
			listener.onPullFinish(this);
		}
	}

	public void finishRefreshLoadMore() {
		loadingMore = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The content child is the last one: the support layout adds its spinner first.
		View content = getChildAt(getChildCount() - 1);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!pulling && !isRefreshing() && isEnabled() && ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
				pulling = true;
				if (listener != null) {
					listener.onPullStart(this);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean handled = super.dispatchTouchEvent(ev);
			if (pulling) {
				pulling = false;
				if (!isRefreshing() && listener != null) {
					listener.onPullFinish(this);
				}
			} else if (loadMore && !loadingMore && !isRefreshing() && downY - ev.getY() > touchSlop
					&& !content.canScrollVertically(1)) {
				loadingMore = true;
				if (listener != null) {
					listener.onRefreshLoadMore(this);
				}
			}
			return handled;
		}
		return super.dispatchTouchEvent(ev);
	}
}
