/*
 * Fills the four view fields of an IntegralAdapter.IntegralViewHolder from an inflated item row,
 * and empties them again on unbind. ButterKnife.bind in the holder's constructor finds this class
 * by its name and runs the constructor once per holder. Each lookup uses the resource id named in
 * the holder's matching @BindView annotation.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class IntegralAdapter$IntegralViewHolder_ViewBinding implements Unbinder {
  private IntegralAdapter.IntegralViewHolder target;

  @UiThread
  public IntegralAdapter$IntegralViewHolder_ViewBinding(IntegralAdapter.IntegralViewHolder target,
      View source) {
    this.target = target;

    target.mIvType = Utils.findRequiredViewAsType(source, R.id.integral_img, "field 'mIvType'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.integral_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.integral_time, "field 'mTvTime'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.integral_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralAdapter.IntegralViewHolder target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvType = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvPrice = null;
  }
}
