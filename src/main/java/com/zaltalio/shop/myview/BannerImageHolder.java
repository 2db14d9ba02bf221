/*
 * A banner page holder that creates one ImageView per page. On each update it loads the page's URL
 * into that view with Glide, center-cropped with a cross-fade, and uses a fallback drawable if
 * loading fails.
 */
package com.zaltalio.shop.myview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.zaltalio.shop.R;

public class BannerImageHolder implements Holder<String> {

	private ImageView imageView;

	@Override
	public View createView(Context context) {
		imageView = new ImageView(context);
		return imageView;
	}

	@Override
	public void UpdateUI(Context context, int position, String url) {
		Glide.with(context).load(url).centerCrop().error(R.drawable.empty_home_rob).crossFade().into(imageView);
	}

}
