package com.zaltalio.shop.myview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager; it measures all its items when the list wraps its content
 * (RecyclerView's auto-measure), so the list can sit inside a scroll view.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

	public FullyLinearLayoutManager(Context context) {
		super(context);
	}
}
