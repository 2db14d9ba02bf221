/*
 * Shows the product's picture-and-text description in a web view. The constructor builds the page
 * URL from ApiConfig.BASE_URL and the product id and stores it in the arguments. onCreateView
 * reads it back, and initWebView configures the view and loads it.
 */
package com.zaltalio.shop.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltalio.shop.R;
import com.zaltalio.shop.http.ApiConfig;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.myview.CustWebView;

@SuppressLint("ValidFragment")
public class DetailsBottomInfosPicInfoFragment extends Fragment {
    private View rootView;
    private CustWebView webView;
    private String url;


    public DetailsBottomInfosPicInfoFragment(String productId) {

        // The page is chosen by gid. The arguments keep url for a fragment the framework recreates
        // through the empty constructor.
        url = ApiConfig.BASE_URL + "config_ios/zhxd.html?gid=" + productId;
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    public DetailsBottomInfosPicInfoFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_graphic_details, null);
        // getArguments must be non-null here, which the one-argument constructor ensures.
        url = getArguments().getString("url");
        initWebView();
        return rootView;
    }

    private void initWebView() {
        webView = (CustWebView) rootView.findViewById(R.id.fragment3_webview);
        webView.getSettings().setSupportZoom(true);/** 设置可以支持缩放 */
        webView.getSettings().setUseWideViewPort(true);// 将图片调整到适合webview的大小
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);// 自适应屏幕
        webView.getSettings().setBlockNetworkImage(false);/** 打开图片加载 */
        webView.getSettings().setBuiltInZoomControls(true);/** 启用内置缩放 */
        webView.getSettings().setDisplayZoomControls(false);//去掉放大 缩小的按钮
        // Runs on every onCreateView, so each return to this tab reloads the page.
        webView.loadUrl(url);
        // Logs the full URL at error level.
        Logger.e("mUrl===", url);
    }


}
