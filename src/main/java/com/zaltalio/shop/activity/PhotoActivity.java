/*
 * Full-screen image viewer that pages through the paths held in the static imagePaths list.
 * onCreate builds one ImageView per path, each loaded with Glide, hands that list to a
 * PagerAdapter, and opens at the page given by the "ID" extra. The page listener records the
 * selected index in currentPosition. The exit and confirm buttons close the viewer.
 */
package com.zaltalio.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zaltalio.shop.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity {

	/**
	 * Static and shared by every instance; it must be filled before the activity starts, because
	 * onCreate reads it only once.
	 */
	public static List<String> imagePaths = new ArrayList<String>();
	public static List<Integer>imageIds = new ArrayList<Integer>();
	// 页面适配器
	private PhotoPagerAdapter pagerAdapter;
	// 当前位置
	private int currentPosition;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		ButterKnife.bind(this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// With an empty path list pageViews stays null, and the adapter then reports a count of 0.
		for (int i = 0; i < imagePaths.size(); i++) {
			addPage(imagePaths.get(i));
		}
		pagerAdapter = new PhotoPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		// Defaults to 0; e.g. ID 2 with five paths opens the third image.
		int id =getIntent().getIntExtra("ID",0);
		viewPager.setCurrentItem(id);
	}
	
	private ViewPager viewPager;
	private ArrayList<View> pageViews = null;
	/**
	 * Only page selection is handled; it keeps currentPosition in step with the visible page.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		public void onPageScrolled(int position, float positionOffset,
				int pos) {
		}
		public void onPageSelected(int id) {
			currentPosition = id;
		}
		public void onPageScrollStateChanged(int state) {
		}
	};

	/**
	 * 适配器
	 */
	class PhotoPagerAdapter extends PagerAdapter {
		// rootView
		private ArrayList<View> views;
		// 每个root view的个数
		private int count;

		/**
		 * 初始化
		 * 
		 * @param views
		 */
		public PhotoPagerAdapter(ArrayList<View> views) {
			this.views = views;
			// The count is fixed when the adapter is built, so later changes to the list do not
			// change getCount unless setViews is called.
			count = views == null ? 0 : views.size();
		}

		/**
		 * 设置root view
		 * 
		 * @param views
		 */
		public void setViews(ArrayList<View> views) {
			this.views = views;
			count = views == null ? 0 : views.size();
		}

		public int getCount() {
			return count;
		}

		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the view itself, so an identity check is enough.
			return view == object;
		}

		public int getItemPosition(Object object) {
			// POSITION_NONE makes ViewPager treat every page as removed on a data change and
			// rebuild them all.
			return POSITION_NONE;
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(((View) object));
		}

		public void finishUpdate(View container) {
		}

		/**
		 * Adds the prebuilt view for this position; destroyItem removes it again, so each view is
		 * attached to the pager at most once at a time.
		 */
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}
	}

	/**
	 * Creates the page list on first use.
	 */
	private void addPage(String path) {
		if (pageViews == null)
			pageViews = new ArrayList<View>();
		ImageView detailedImage = new ImageView(this);
		// 加载图片
		Glide.with(this).load(path).dontAnimate().centerCrop().into(detailedImage);
		// Fills the page so the centre crop covers the whole screen area.
		detailedImage
				.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		pageViews.add(detailedImage);
	}

	@OnClick({R.id.photo_bt_del, R.id.photo_bt_exit, R.id.photo_bt_enter})
	public void onClick(View v){
		switch (v.getId()){
			case R.id.photo_bt_exit:
				finish();
				break;
			case R.id.photo_bt_enter:
				finish();
				break;
			default:
				break;
		}
	}
}
