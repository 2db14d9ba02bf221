package com.zaltalio.shop.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerPagerAdapterTest {
	@Test
	public void pagesAreTheGivenImages() {
		ImageView[] pages = { new ImageView(RuntimeEnvironment.getApplication()), new ImageView(RuntimeEnvironment.getApplication()) };
		ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
		BannerPagerAdapter adapter = new BannerPagerAdapter(pages);
		pager.setAdapter(adapter);
		assertEquals(2, adapter.getCount());
		assertSame(pages[1], adapter.instantiateItem((android.view.View) pager, 1));
		assertSame(pager, pages[1].getParent());
	}
}
