/*
 * Wires a ClassifyLabelAdapter.ContentViewHolder to its item view. The constructor finds the two
 * title TextViews and the WrapLayout of tags by id and stores them in the holder, and unbind nulls
 * all three. A missing id or a view of the wrong type makes the matching lookup throw.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;
import com.zaltalio.shop.wraplayout.WrapLayout;

public class ClassifyLabelAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ClassifyLabelAdapter.ContentViewHolder target;

  @UiThread
  public ClassifyLabelAdapter$ContentViewHolder_ViewBinding(ClassifyLabelAdapter.ContentViewHolder target, View source) {
    this.target = target;

    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.classify_label_title_cn, "field 'mTvFirst'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.classify_label_title_en, "field 'mTvSecond'", TextView.class);
    target.mWrapLayout = Utils.findRequiredViewAsType(source, R.id.label_object_layout, "field 'mWrapLayout'", WrapLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyLabelAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the target is cleared, any further unbind call throws at the check above.
    this.target = null;

    target.mTvFirst = null;
    target.mTvSecond = null;
    target.mWrapLayout = null;
  }
}
