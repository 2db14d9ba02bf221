package com.zaltalio.shop.myview.swipeview;

/**
 * Which pulls refresh a SwipeRefreshLayout: down at the top, up at the bottom, or both.
 */
public enum SwipeRefreshLayoutDirection {
	TOP, BOTTOM, BOTH
}
