/*
 * Shows the fragment_comment layout with no data or behavior of its own.
 */
package com.zaltalio.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltalio.shop.R;

public class CommentFragment extends Fragment {
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's own layout_* attributes are not applied
        // against the container.
        view = inflater.inflate(R.layout.fragment_comment, null);
        return view;
    }



}
