/*
 * Wires a ClassifyFirstAdapter.HeaderViewHolder to its item view by looking up the banner image by
 * id in the constructor and nulling that field in unbind.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class ClassifyFirstAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ClassifyFirstAdapter.HeaderViewHolder target;

  @UiThread
  public ClassifyFirstAdapter$HeaderViewHolder_ViewBinding(ClassifyFirstAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.classify_second_iv_banner, "field 'mIvBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFirstAdapter.HeaderViewHolder target = this.target;
    // Unbind works once per binding; the stored target is cleared right after this check, so a
    // repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBanner = null;
  }
}
