package com.zaltalio.shop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 描述：ViewPager 缓存问题解决
 */
public class FragmentListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    /**
     * This constructor starts with an empty fragments list, which getCount and getItem both read.
     */
    public FragmentListPagerAdapter(FragmentManager fragmentManager){
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = new ArrayList<Fragment>();
    }

    public FragmentListPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    /**
     * With POSITION_NONE, every notifyDataSetChanged makes ViewPager destroy all pages and
     * instantiate them again.
     */
    @Override
    public int getItemPosition(Object object) {
        //设置切换Viewpager时，刷新仍然能够重新调用系统自带的destroyItem方法。
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fragment reused from the manager may already have a view. When it does and that view
        // has no parent, it is added to the container here.
        Fragment item = (Fragment) super.instantiateItem(container, position);
        View view = item.getView();
        if (view != null && view.getParent() == null){
            container.addView(view);
        }
        return item;
    }
}
