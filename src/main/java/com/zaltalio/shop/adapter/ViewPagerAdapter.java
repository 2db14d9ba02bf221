/*
 * Turns a fixed list of views into pages that repeat endlessly: page p shows views.get(p % size),
 * so page 7 of three views shows view 1. A single view gives one page with no wrapping.
 */
package com.zaltalio.shop.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** ViewPager适配器*/
public class ViewPagerAdapter extends PagerAdapter {

    /** 界面列表 */
    private List<View> views;
    private Activity activity;

    public ViewPagerAdapter() {
        super();
    }

    public ViewPagerAdapter(Activity activity, List<View> views) {
        this.activity = activity;
        this.views = views;
    }

    /** 销毁position位置的界面 */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position % views.size()));

    }

    /** 获得当前界面数 */
    @Override
    public int getCount() {
        // Any count other than one reports Integer.MAX_VALUE pages so the pager can keep
        // scrolling. The modulo maps each page back to a real view, which requires a non-empty
        // list.
        return views.size() == 1 ? views.size() : Integer.MAX_VALUE;
    }

    /** 初始化position位置的界面 */
    @Override
    public Object instantiateItem(View container, int position) {

        // A view can have only one parent, so when every view is already attached, the one for
        // this position is detached before being added back at index 0.
        if (((ViewPager) container).getChildCount() == views.size()) {

            ((ViewPager) container).removeView(views.get(position % views.size()));
        }
        ((ViewPager) container).addView(views.get(position % views.size()), 0);
        return views.get(position % views.size());

    }

    /** 判断是否由对象生成界面 */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
