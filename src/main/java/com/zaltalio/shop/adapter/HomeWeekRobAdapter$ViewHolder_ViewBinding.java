/*
 * Binds the five views of a weekly flash-sale row holder, which are the content layout, picture,
 * name, time range and status icon, and clears them on unbind. The constructor copies each found
 * view into the holder, and unbind nulls them all and throws on a repeat call.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class HomeWeekRobAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; null after unbind.
     */
    private HomeWeekRobAdapter.ViewHolder target;

    @UiThread
    public HomeWeekRobAdapter$ViewHolder_ViewBinding(HomeWeekRobAdapter.ViewHolder target, View source) {
        this.target = target;

        // rl_item_content is the tap target that the adapter enables or disables by activity
        // state.
        target.rl_item_content = Utils.findRequiredViewAsType(source, R.id.rl_item_content, "field 'rl_item_content'", RelativeLayout.class);
        // ButterKnife fails if any id is missing or has another view type.
        target.ivWeekRob = Utils.findRequiredViewAsType(source, R.id.iv_week_rob, "field 'ivWeekRob'", ImageView.class);
        target.tvRobName = Utils.findRequiredViewAsType(source, R.id.tv_rob_name, "field 'tvRobName'", TextView.class);
        target.tvRobTime = Utils.findRequiredViewAsType(source, R.id.tv_rob_time, "field 'tvRobTime'", TextView.class);
        target.ivRobStatus = Utils.findRequiredViewAsType(source, R.id.iv_rob_status, "field 'ivRobStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWeekRobAdapter.ViewHolder target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_item_content = null;
        target.ivWeekRob = null;
        target.tvRobName = null;
        target.tvRobTime = null;
        target.ivRobStatus = null;
    }
}
