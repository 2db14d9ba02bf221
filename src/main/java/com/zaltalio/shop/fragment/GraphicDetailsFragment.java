/*
 * Inflates the graphic details layout and keeps a reference to its CustWebView. This class sets no
 * content on the web view; it only holds the view in a field.
 */
package com.zaltalio.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltalio.shop.R;
import com.zaltalio.shop.myview.CustWebView;

public class GraphicDetailsFragment extends Fragment {

    private View rootView;

    private CustWebView webView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater
                .inflate(R.layout.fragment_graphic_details, null);

        webView = (CustWebView) rootView.findViewById(R.id.fragment3_webview);

        return rootView;

    }

}
