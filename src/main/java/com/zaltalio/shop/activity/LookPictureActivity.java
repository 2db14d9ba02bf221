/*
 * Shows a full-screen, swipeable gallery: the launching intent supplies a list of image URLs and a
 * start index, a ViewPager shows one PhotoView per URL loaded through Glide, and a text indicator
 * shows the 1-based position out of the total. onCreate reads both extras before initViews, which
 * needs pictureUrls for the indicator and adapter, and bindListeners runs last because it uses
 * views that initViews finds. Tapping a photo or the back icon finishes the activity.
 */
package com.zaltalio.shop.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltalio.shop.R;
import com.zaltalio.shop.myview.HackyViewPager;
import com.zaltalio.shop.util.AppUtils;
import com.zaltalio.shop.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class LookPictureActivity extends BaseActivity {

  /**
   * Intent extra keys that callers set: a string list of image URLs and the index to open on.
   */
  public static final String EXTRA_PICTURE_ARRAY = "pictureArray";
  public static final String EXTRA_PICTURE_INDEX = "pictureIndex";

  private HackyViewPager pictureViewPager;
  private PictureAdapter adapter;
  private ImageView backButton;
  private TextView pageIndicator;
  private int currentIndex;
  private ArrayList<String> pictureUrls;
  private int topOffset;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_look_picture);

    // Defaults to the first picture when no index is passed.
    currentIndex = getIntent().getIntExtra(EXTRA_PICTURE_INDEX, 0);
    pictureUrls = getIntent().getStringArrayListExtra(EXTRA_PICTURE_ARRAY);

    initViews();
    bindListeners();
  }

  private void bindListeners() {

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    pictureViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        currentIndex = position;
        // Converts the 0-based position to a 1-based label, for example position 2 of five
        // pictures shows 3/5.
        pageIndicator.setText((currentIndex + 1) + "/" + pictureUrls.size());
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

  }

  private void initViews() {

    ScreenUtil.init(this);
    topOffset = ScreenUtil.dpToPx(25.0F);
    RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.title_layout);
    // Before KitKat the title layout gets no top margin; from KitKat on it is pushed down by the
    // 25dp computed above.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      AppUtils.setMargins(parentLayout, 0, 0, 0, 0);
    } else {
      AppUtils.setMargins(parentLayout, 0, topOffset, 0, 0);
    }

    pageIndicator = (TextView) findViewById(R.id.tv_current_page);
    backButton = (ImageView) findViewById(R.id.iv_look_picture_back);
    // Reads pictureUrls.size(), so the array extra has to be present by this point.
    pageIndicator.setText((currentIndex + 1) + "/" + pictureUrls.size());

    pictureViewPager = (HackyViewPager) findViewById(R.id.vp_look_picture);
    adapter = new PictureAdapter(pictureUrls);
    pictureViewPager.setAdapter(adapter);
    // Called after setAdapter so the requested start page exists; the listener that updates the
    // indicator is attached later in bindListeners.
    pictureViewPager.setCurrentItem(currentIndex);
  }

  private class PictureAdapter extends PagerAdapter {

    ArrayList<String> pictureUrls;
    Map<Integer, PhotoView> photoViews;

    PictureAdapter(ArrayList<String> pictureUrls) {
      this.pictureUrls = pictureUrls;
      photoViews = new HashMap<>();
    }

    public Map<Integer, PhotoView> getPhotoViews() {
      return photoViews;
    }

    @Override
    public int getCount() {
      // A missing URL list yields zero pages.
      return pictureUrls == null ? 0 : pictureUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the PhotoView itself as the page key, so a page matches only its
      // own view.
      return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Removes the page's view; swiping back to that position builds a fresh PhotoView and loads
      // the image again.
      container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

      PhotoView photoView = new PhotoView(container.getContext());
      // The view id equals the page position, for example the third picture gets id 2.
      photoView.setId(position);
      // Loads the URL for this position, cropped to fill the view, and shows the fallback drawable
      // if the load fails.
      Glide.with(LookPictureActivity.this)
       .load(pictureUrls.get(position))
       .error(R.drawable.empty_home_two)
       .centerCrop()
       .into(photoView);
      photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float x, float y) {
          finish();
        }
      });
      container.addView(photoView);

      return photoView;
    }

  }

}
