/*
 * Error screen whose bottom button opens MainActivity with PAGE_JUMP_TAG set to GO_TO_LOGIN_OUT,
 * then closes itself.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaltalio.shop.R;

public class PointErrorActivity extends BaseActivity {

	private String pageJumpValue = "GO_TO_LOGIN_OUT";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_point_error);
		
		findViewById(R.id.tv_bottom_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PointErrorActivity.this, MainActivity.class);
				intent.putExtra("PAGE_JUMP_TAG", pageJumpValue);
				
				startActivity(intent);
				
				// Finishing keeps this screen off the back stack.
				finish();
			}
		});
	}
}
