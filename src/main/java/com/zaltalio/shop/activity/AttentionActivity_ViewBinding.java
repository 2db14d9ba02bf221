/*
 * ButterKnife binding for AttentionActivity: it assigns the ViewPager field by id and wires the
 * top bar's back image to the activity's onClick through a DebouncingOnClickListener. The back
 * view is kept in backButton so that unbind can remove the listener as well as clear the field.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class AttentionActivity_ViewBinding implements Unbinder {
    private AttentionActivity target;

    /**
     * Held only so unbind can detach the click listener.
     */
    private View backButton;

    @UiThread
    public AttentionActivity_ViewBinding(AttentionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttentionActivity_ViewBinding(final AttentionActivity target, View source) {
        this.target = target;

        View view;
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.topbar_leftimage, "method 'onClick'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onClick, which finishes the activity.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionActivity target = this.target;
        // Unbinding twice throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;

        backButton.setOnClickListener(null);
        backButton = null;
    }
}
