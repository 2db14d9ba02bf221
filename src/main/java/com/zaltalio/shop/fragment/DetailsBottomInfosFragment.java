/*
 * Hosts the product detail page's lower section, where two tab labels swap a single container
 * between a picture-and-text page and a review page. onAttach keeps the host activity, and
 * onCreateView restores productId from the arguments. initViews builds both child fragments and
 * shows the picture page first. The click listeners then replace the container's content through
 * the child fragment manager.
 */
package com.zaltalio.shop.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.ProductDetailsActivity;

/**
 * Built with a product id, which the arguments keep for a fragment the framework recreates through
 * the empty constructor.
 */
@SuppressLint("ValidFragment")
public class DetailsBottomInfosFragment extends Fragment {

    private View rootView;
    private TextView picInfoTab, commentTab;
    private FrameLayout frameLayout;
    private DetailsBottomInfosPicInfoFragment picInfoFragment;
    private ProductDetailsActivity activity;
    private DetailsBottomInfosCommentFragment commentFragment;
    private String productId;


    public DetailsBottomInfosFragment(String productId) {
        this.productId = productId;
        Bundle args = new Bundle();
        args.putString("productId", productId);
        setArguments(args);
    }

    public DetailsBottomInfosFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_details_bottom_layout, null);
        // Read back from the arguments so a recreated instance has the same product; initViews
        // needs it before building the children.
        productId = getArguments().getString("productId");
        initViews();
        setTabListeners();
        return rootView;
    }

    private void setTabListeners() {
        // 图文详情点击事件
        picInfoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected tab gets #ffffff and the other #ededed; the second listener mirrors
                // this.
                picInfoTab.setBackgroundColor(Color.parseColor("#ffffff"));
                commentTab.setBackgroundColor(Color.parseColor("#ededed"));
                // replace removes the shown child without a back stack, so returning to a tab
                // rebuilds its view; for the review tab that means a new request.
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_detilas_bottom_layout_layout, picInfoFragment).commit();
            }
        });

        // 商品评价点击事件
        commentTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picInfoTab.setBackgroundColor(Color.parseColor("#ededed"));
                commentTab.setBackgroundColor(Color.parseColor("#ffffff"));
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_detilas_bottom_layout_layout, commentFragment).commit();
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so activity is set when initViews passes it on; the
        // cast throws ClassCastException under any other host.
        activity = (ProductDetailsActivity) context;
    }

    private void initViews() {
        picInfoTab = (TextView) rootView.findViewById(R.id.fragment_details_bottom_layout_1);
        commentTab = (TextView) rootView.findViewById(R.id.fragment_details_bottom_layout_2);
        // Both child fragments are created anew with each view. The comment fragment is handed the
        // activity, and reads it back from its host when the framework recreates it.
        picInfoFragment = new DetailsBottomInfosPicInfoFragment(productId);
        commentFragment = new DetailsBottomInfosCommentFragment(productId, activity);
        // No tab colors are set here, so the layout's defaults apply until a tab is clicked.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_detilas_bottom_layout_layout,
                picInfoFragment).commit();
    }

}
