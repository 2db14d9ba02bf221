/*
 * Builds its own view tree in code: a vertical LinearLayout whose weighted top part is a
 * SwipeRefreshLayout over a FrameLayout stacking the RecyclerView and an empty-view container,
 * with a load-more ProgressBar below. A pull down reaches the listener through the swipe layout,
 * while load-more starts from the RecyclerView's scroll listener and is tracked in loadingMore.
 * Callers pick a layout manager with setLinearLayout or setGridLayout and set an adapter, then
 * call setPullLoadMoreCompleted after each refresh or load so that another can start.
 */
package com.zaltalio.shop.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A RecyclerView in a SwipeRefreshLayout: a pull down at the top asks the listener to refresh, and
 * scrolling to the end asks it to load more, with a spinner under the list meanwhile. Both stay
 * in progress until setPullLoadMoreCompleted. An empty view, once shown, stays until the adapter
 * reports items again.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {
	private final RecyclerView recyclerView;
	private final SwipeRefreshLayout swipeRefreshLayout;
	private final FrameLayout emptyViewContainer;
	private final ProgressBar loadMoreProgress;
	private OnPullLoadMoreListener listener;
	private boolean pushRefreshEnable = true;
	/**
	 * True from the call to onLoadMore until setPullLoadMoreCompleted, so reaching the end of the
	 * list asks for at most one load at a time.
	 */
	private boolean loadingMore;

	public interface OnPullLoadMoreListener {
		void onRefresh();

		void onLoadMore();
	}

	public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		recyclerView = new RecyclerView(context);
		emptyViewContainer = new FrameLayout(context);
		emptyViewContainer.setVisibility(GONE);
		FrameLayout content = new FrameLayout(context);
		content.addView(recyclerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		content.addView(emptyViewContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		swipeRefreshLayout = new SwipeRefreshLayout(context);
		swipeRefreshLayout.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Height 0 with weight 1 gives the swipe layout whatever height the progress bar leaves,
		// so the list shrinks while the bar shows below it.
		addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		loadMoreProgress = new ProgressBar(context);
		loadMoreProgress.setVisibility(GONE);
		addView(loadMoreProgress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
			@Override
			public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
				// The swipe layout's only child is the FrameLayout, which cannot scroll itself, so
				// this checks the RecyclerView instead; while the empty view hides the list, any
				// pull down starts a refresh.
				return recyclerView.getVisibility() == VISIBLE && recyclerView.canScrollVertically(-1);
			}
		});
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (listener != null) {
					listener.onRefresh();
				}
			}
		});
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView view, int dx, int dy) {
				// Since dy > 0 only counts downward scrolling, a list too short to scroll never
				// triggers load-more here; it is also skipped while the refresh spinner is
				// showing.
				if (dy > 0 && pushRefreshEnable && !loadingMore && !swipeRefreshLayout.isRefreshing()
						&& !view.canScrollVertically(1)) {
					loadingMore = true;
					loadMoreProgress.setVisibility(VISIBLE);
					if (listener != null) {
						listener.onLoadMore();
					}
				}
			}
		});
	}

	public void setLinearLayout() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	public void setGridLayout(int spanCount) {
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
	}

	public void setAdapter(RecyclerView.Adapter adapter) {
		recyclerView.setAdapter(adapter);
		// The observer only hides the empty view when items arrive; showing it is left to
		// showEmptyView, and only full changes and insertions are observed.
		adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				if (recyclerView.getAdapter().getItemCount() > 0) {
					emptyViewContainer.setVisibility(GONE);
					recyclerView.setVisibility(VISIBLE);
				}
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				onChanged();
			}
		});
	}

	public void setItemAnimator(RecyclerView.ItemAnimator animator) {
		recyclerView.setItemAnimator(animator);
	}

	public void setOnPullLoadMoreListener(OnPullLoadMoreListener listener) {
		this.listener = listener;
	}

	/**
	 * Turns the pull-down refresh on or off.
	 */
	public void setPullRefreshEnable(boolean enable) {
		swipeRefreshLayout.setEnabled(enable);
	}

	/**
	 * Turns load-more at the end of the list on or off.
	 */
	public void setPushRefreshEnable(boolean enable) {
		pushRefreshEnable = enable;
	}

	/**
	 * Shows or hides the refresh spinner; the listener is not called.
	 */
	public void setRefreshing(boolean refreshing) {
		swipeRefreshLayout.setRefreshing(refreshing);
	}

	public void setPullLoadMoreCompleted() {
		// Ends both kinds of progress at once, whichever one was running.
		swipeRefreshLayout.setRefreshing(false);
		loadingMore = false;
		loadMoreProgress.setVisibility(GONE);
	}

	public void setEmptyView(View emptyView) {
		// Only one empty view is kept: a new one replaces the previous.
		emptyViewContainer.removeAllViews();
		emptyViewContainer.addView(emptyView);
	}

	public void showEmptyView() {
		// This stays in effect until the adapter reports a change or insertion while holding at
		// least one item.
		recyclerView.setVisibility(GONE);
		emptyViewContainer.setVisibility(VISIBLE);
	}
}
