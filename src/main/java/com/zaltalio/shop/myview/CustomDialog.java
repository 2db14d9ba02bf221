/*
 * Keeps the view passed to setContentView so callers can fetch it back, for example to find the
 * dialog's child views.
 */
package com.zaltalio.shop.myview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A Dialog that remembers the view given to setContentView.
 */
public class CustomDialog extends Dialog {
	private View contentView;

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		contentView = view;
	}

	/**
	 * Only the View overload records it, so this returns null until that overload is called.
	 */
	public View getContentView() {
		return contentView;
	}
}
