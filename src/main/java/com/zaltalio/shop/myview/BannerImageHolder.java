package com.zaltalio.shop.myview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.b.b_2;
import com.bumptech.glide.Glide;
import com.zaltalio.shop.R;

/**
 * One ImageView per holder. The bind call loads into the view made by the create call, so each
 * holder serves one page.
 */
public class BannerImageHolder implements b_2<String> {

	private ImageView imageView;

	@Override
	public View a(Context context) {
		imageView = new ImageView(context);
		return imageView;
	}

	@Override
	public void a(Context context, int position, String url) {
		Glide.with(context).load(url).centerCrop().error(R.drawable.empty_home_rob).crossFade().into(imageView);
	}

}
