/*
 * Feeds a tabbed pager with one ClassifyItemFragment per category, using three parallel lists
 * indexed by page position. titles supplies the tab labels and the page count, and ids and
 * imageUrls become fragment arguments.
 */
package com.zaltalio.shop.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zaltalio.shop.fragment.ClassifyItemFragment;

import java.util.List;

public class ClassifyPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List<String> titles;
    private List<String> ids;
    private List<String> imageUrls;

    public ClassifyPagerAdapter(FragmentManager fragmentManager, List<String> titles, List<String> ids, List<String> imageUrls) {
        super(fragmentManager);
        this.titles = titles;
        this.ids = ids;
        this.imageUrls = imageUrls;

    }

    @Override
    public Fragment getItem(int position) {

        // ids and imageUrls must be at least as long as titles, because getCount uses titles. Each
        // call builds a new fragment carrying the "id" and "imgUrl" arguments.
        Bundle bundle = new Bundle();
        bundle.putString("id", ids.get(position));
        bundle.putString("imgUrl", imageUrls.get(position));
        ClassifyItemFragment classifyItemFragment = new ClassifyItemFragment();
        classifyItemFragment.setArguments(bundle);
        return classifyItemFragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
