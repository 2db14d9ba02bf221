/*
 * A FullyLinearLayoutManager adding nothing; it only passes the context through.
 */
package com.zaltalio.shop.myview;

import android.content.Context;

public class MyFullyLinearLayoutManager extends FullyLinearLayoutManager {

	public MyFullyLinearLayoutManager(Context context) {
		super(context);
	}
}
