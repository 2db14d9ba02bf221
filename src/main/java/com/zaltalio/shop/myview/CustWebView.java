/*
 * A WebView adding nothing; its constructor lets layouts inflate it.
 */
package com.zaltalio.shop.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustWebView extends WebView {

	public CustWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
