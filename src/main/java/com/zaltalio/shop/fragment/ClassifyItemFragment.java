/*
 * Lists the second-level entries of one category. The category id and an image URL come from the
 * arguments in onCreateView. When BaseFragment decides the page is first visible, loadData shows a
 * progress dialog and requests the entries. onSuccess then hands the "classifyArray" list and the
 * image URL to the adapter.
 */
package com.zaltalio.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.ClassifyFirstAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback2;
import com.zaltalio.shop.http.responsebody.PQYCommonResponse;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassifyItemFragment extends BaseFragment implements ResponseCallback2 {


    private ClassifyFirstAdapter adapter;
    /**
     * Passed to the adapter in initRecycler; fetched data reaches the adapter through
     * setClassifyData instead.
     */
    private List<HashMap<String, Object>> items = new ArrayList<>();
    private String classifyId = "";
    private String imgUrl = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify_item, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, and that null then replaces the
            // empty-string default.
            classifyId = bundle.getString("id");
            imgUrl = bundle.getString("imgUrl");
        }
        // Runs after onAttach has set context, which the adapter and layout manager use.
        initRecycler(view);
        return view;
    }

    /**
     * 加载二级分类数据
     * 仅在Fragment首次可见时加载
     */
    @Override
    protected void loadData() {
        // The dialog is dismissed in onSuccess for the matching function name, or in onError.
        DialogManager.getInstance().showProgressDialog(getActivity());
        ApiClient.loadClassifyByGcId(classifyId, this);
    }

    private void initRecycler(View view) {
        RecyclerView rcy = (RecyclerView) view.findViewById(R.id.rcy_classify);
        adapter = new ClassifyFirstAdapter(context, items);
        rcy.setLayoutManager(new LinearLayoutManager(context));
        rcy.setAdapter(adapter);
        rcy.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Fragment回调ResponseCallback2
     */
    @Override
    public boolean onSuccess(PQYCommonResponse commonResponse, String functionName) {
        if ("classify/v1/classifyByGcId".equals(functionName)) {
            DialogManager.getInstance().dismissProgressDialog();
            // The "classifyArray" value is cast to a raw List; a value of another type throws
            // ClassCastException.
            List datas = (List) MapUtils.getValue(commonResponse.getResult(), "classifyArray");
            adapter.setClassifyData(datas, imgUrl);
        }
        return true;
    }

    @Override
    public boolean onError(String errorCode, String functionName) {
        // The list keeps whatever it showed before the failed request.
        DialogManager.getInstance().dismissProgressDialog();
        return false;
    }

    @Override
    public boolean onRawResponse(String errorCode, String functionName) {
        return false;
    }
}
