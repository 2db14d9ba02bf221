package com.zaltalio.shop.refresh.refreshlib;

/**
 * Told by a MaterialRefreshLayout when a pull down starts and when it ends (released short of a
 * refresh, or the refresh finished), when a refresh is asked for and when loading more is.
 */
public abstract class MaterialRefreshListener {

	public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

	public abstract void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout);

	public abstract void onPullStart(MaterialRefreshLayout materialRefreshLayout);

	public abstract void onPullFinish(MaterialRefreshLayout materialRefreshLayout);
}
