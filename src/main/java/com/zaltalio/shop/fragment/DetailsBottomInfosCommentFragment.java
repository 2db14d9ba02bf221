/*
 * Shows the product reviews in the detail page's bottom tabs. onCreateView restores productId from
 * the arguments and the activity from the host, then requests the reviews. onSuccess turns each
 * returned row into a ShopOrder and sets a new CommentListAdapter. onError swaps the list for an
 * empty-state text.
 */
package com.zaltalio.shop.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.ProductDetailsActivity;
import com.zaltalio.shop.adapter.CommentListAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback;
import com.zaltalio.shop.http.responsebody.PQYArrayHotResponse;
import com.zaltalio.shop.model.ShopOrder;
import com.zaltalio.shop.myview.CustListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uses a non-default constructor, which also keeps productId in the arguments; when the framework
 * recreates the fragment through the empty one, onCreateView reads it and the activity back.
 */
@SuppressLint("ValidFragment")
public class DetailsBottomInfosCommentFragment extends Fragment implements ResponseCallback {
    private View rootView;
    private CustListView custListView;
    private ListView listView;

    private CommentListAdapter adapter;
    private String productId;
    private ProductDetailsActivity activity;
    /**
     * Leaves the arguments unset; onCreateView needs them to hold productId.
     */
    public DetailsBottomInfosCommentFragment() {
    }

    public DetailsBottomInfosCommentFragment(String productId, ProductDetailsActivity activity) {
        this.productId = productId;
        this.activity =activity;
        Bundle args = new Bundle();
        args.putString("productId", productId);
        setArguments(args);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_comment, null);
        // getArguments must be non-null here, which the two-argument constructor ensures.
        productId = getArguments().getString("productId");
        // The cast throws ClassCastException if the host activity is not a ProductDetailsActivity.
        activity = (ProductDetailsActivity) getActivity();
        findViews();
        // Issued on each onCreateView, so every rebuild of this view fetches the reviews again.
        ApiClient.loadEvaluations(productId, this );
        return rootView;
    }

    private void showComments(List<ShopOrder> List) {

        // A new adapter replaces the previous one on each successful response.
        adapter = new CommentListAdapter(List, activity);
        listView.setAdapter(adapter);

    }

    private void findViews() {
        // Both fields point at the same view, found by the same id: listView receives the adapter,
        // and custListView is the one hidden on error.
        custListView = (CustListView) rootView.findViewById(R.id.fragment2_listview);
        listView = (ListView) rootView.findViewById(R.id.fragment2_listview);
    }

    /**
     * fragment回调ResponseCallback
     */
    @Override
    public boolean onSuccess(PQYArrayHotResponse arrayResponse, String functionName) {
        List<ShopOrder>  pList = new ArrayList<ShopOrder>();
        for (int i = 0; i < arrayResponse.getCommonListDate().size(); i++) {
            ShopOrder shopOrder = new ShopOrder();
            // gevalAddtime must be a numeric string, since Long.parseLong throws
            // NumberFormatException on null or non-digits; each row is a HashMap read with
            // unchecked casts to String.
            shopOrder.setAddTime(Long.parseLong((String) ((HashMap) arrayResponse.getCommonListDate().get(i)).get("gevalAddtime")));
            shopOrder.setGoodsSpec((String) ((HashMap) arrayResponse.getCommonListDate().get(i)).get("gevalGoodsspec"));
            shopOrder.setContent((String) ((HashMap) arrayResponse.getCommonListDate().get(i)).get("gevalContent"));
            shopOrder.setAvatar((String) ((HashMap) arrayResponse.getCommonListDate().get(i)).get("memberAvatar"));
            shopOrder.setMemberName((String) ((HashMap) arrayResponse.getCommonListDate().get(i)).get("memberName"));
            pList.add(shopOrder);
        }

        showComments(pList);
        return true;
    }

    @Override
    public boolean onError(String errorCode, String functionName) {
        // Shows the empty-state text and hides the list instead of leaving an empty list.
        rootView.findViewById(R.id.textview_fargment_commnt).setVisibility(View.VISIBLE);
        custListView.setVisibility(View.GONE);
        return true;
    }

    @Override
    public boolean onRawResponse(String errorCode, String functionName) {
        return false;
    }
}
