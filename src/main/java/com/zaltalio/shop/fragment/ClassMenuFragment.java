/*
 * Shows the first-level categories as scrollable tabs over a ViewPager of child pages.
 * BaseFragment calls loadData once the fragment is visible and its view exists, which requests the
 * categories. onSuccess then fills three index-aligned lists (name, id, image) and builds a
 * ClassifyPagerAdapter from them on the child fragment manager. Because loadData is only reached
 * after onViewCreated, tabLayout and viewPager are already set when the response arrives.
 */
package com.zaltalio.shop.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.ClassifyPagerAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ArrayCallback;
import com.zaltalio.shop.http.responsebody.PQYArrayResponse;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassMenuFragment extends BaseFragment implements ArrayCallback {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<String> titles = new ArrayList<>();
    private List<String> categoryIds = new ArrayList<>();
    private List<String> categoryImages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.classify_category_layout, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.classify_tabs);
        viewPager = (ViewPager) view.findViewById(R.id.classify_viewpager);
        return view;
    }

    /**
     * 加载一级分类数据
     * 仅在Fragment首次可见时加载
     */
    @Override
    protected void loadData() {
        ApiClient.loadFirstCategories(this);
    }

    /**
     * Fragment回调ArrayCallback
     */
    @Override
    public boolean onSuccess(PQYArrayResponse lastResponse, String functionName) {
        // Responses for other function names are ignored but still return true.
        if ("commodity/firstClassification".equals(functionName)) {
            ArrayList<HashMap<String, Object>> classifyData = lastResponse.getCommonListDate();
            // 清空旧数据
            titles.clear();
            categoryIds.clear();
            categoryImages.clear();
            for (int i = 0; i < classifyData.size(); i++) {
                titles.add(MapUtils.getString(classifyData.get(i), "gcName1"));
                categoryIds.add(MapUtils.getString(classifyData.get(i), "gcId"));
                categoryImages.add(MapUtils.getString(classifyData.get(i), "gcImage"));

                tabLayout.addTab(tabLayout.newTab().setText(MapUtils.getString(classifyData.get(i), "gcName1")));
            }
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            // A limit equal to the page count keeps every category page alive once created, so
            // swiping back does not rebuild it.
            viewPager.setOffscreenPageLimit(titles.size());
            // Built on getChildFragmentManager because the pages are nested inside this fragment.
            ClassifyPagerAdapter mAdapter = new ClassifyPagerAdapter(getChildFragmentManager(), titles, categoryIds, categoryImages);
            viewPager.setAdapter(mAdapter);
            // Links tab selection and page swipes in both directions, after the adapter is set.
            tabLayout.setupWithViewPager(viewPager);
        }
        return true;
    }

    @Override
    public boolean onError(String errorCode, String functionName) {
        // A failed request changes nothing on screen.
        return false;
    }

    @Override
    public boolean onRawResponse(String errorCode, String functionName) {
        return false;
    }
}
