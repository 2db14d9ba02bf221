package com.zaltalio.shop.myview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltalio.shop.R;

/**
 * The title bar BaseActivity puts above each screen: a left image, a title, a right text and a
 * right image (layout top_bar). Click listeners go on the views whose ids the screens' onClick
 * methods switch on.
 */
public class TopBar extends RelativeLayout {

	private ImageView leftImage;
	private TextView title;
	private TextView rightText;
	private ImageView rightImage;

	public TopBar(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.top_bar, this, true);
		leftImage = (ImageView) findViewById(R.id.topbar_leftimage);
		title = (TextView) findViewById(R.id.topbar_title);
		rightText = (TextView) findViewById(R.id.topbar_righttext);
		rightImage = (ImageView) findViewById(R.id.topbar_rightimage);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setTitleColor(int color) {
		title.setTextColor(color);
	}

	public void setLeftImage(int resId) {
		leftImage.setImageResource(resId);
	}

	public void setLeftImageVisibility(int visibility) {
		leftImage.setVisibility(visibility);
	}

	public void setLeftClickListener(View.OnClickListener listener) {
		leftImage.setOnClickListener(listener);
	}

	public void setRightText(String text) {
		rightText.setText(text);
	}

	public void setRightTextColor(int color) {
		rightText.setTextColor(color);
	}

	public void setRightTextVisibility(int visibility) {
		rightText.setVisibility(visibility);
	}

	public void setRightImageVisibility(int visibility) {
		rightImage.setVisibility(visibility);
	}

	public void setRightClickListener(View.OnClickListener listener) {
		rightText.setOnClickListener(listener);
		rightImage.setOnClickListener(listener);
	}
}
