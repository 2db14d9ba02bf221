/*
 * Lazy-loading base: loadData runs on the first moment the fragment is both visible to the user
 * and has a created view, whichever of onViewCreated or setUserVisibleHint(true) comes last.
 */
package com.zaltalio.shop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment基类
 * 统一处理懒加载和页面生命周期管理
 */
public abstract class BaseFragment extends Fragment {

    protected boolean dataLoaded = false;
    private boolean viewCreated = false;
    /**
     * Set in onAttach, so subclasses can use it from onCreateView onward.
     */
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        tryLoad();
    }

    /**
     * 尝试加载数据
     * 当可见性为true且视图已创建且数据未加载时加载数据
     */
    private void tryLoad() {
        if (getUserVisibleHint() && !dataLoaded && viewCreated) {
            // Set before loadData and not cleared here, so a recreated view does not start a
            // second load.
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLoad();
        }
    }

    /**
     * 数据加载方法，子Fragment重写此方法加载数据
     */
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        // Cleared so a visibility change while no view exists cannot reach loadData.
        viewCreated = false;
        super.onDestroyView();
    }
}
