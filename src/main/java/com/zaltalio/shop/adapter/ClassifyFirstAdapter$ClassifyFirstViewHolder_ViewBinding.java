/*
 * Wires a ClassifyFirstAdapter.ClassifyFirstViewHolder to its item view. The constructor looks up
 * the title text, the line view and the nested RecyclerView by id and stores them in the holder's
 * fields, and unbind nulls them again. Each lookup throws when its id is missing or the view has
 * the wrong type.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class ClassifyFirstAdapter$ClassifyFirstViewHolder_ViewBinding implements Unbinder {
  private ClassifyFirstAdapter.ClassifyFirstViewHolder target;

  @UiThread
  public ClassifyFirstAdapter$ClassifyFirstViewHolder_ViewBinding(ClassifyFirstAdapter.ClassifyFirstViewHolder target,
      View source) {
    this.target = target;

    target.rey_secondary = Utils.findRequiredViewAsType(source, R.id.rcy_new_prod, "field 'rey_secondary'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_prod_title, "field 'mTvTitle'", TextView.class);
    target.viGaryLine = Utils.findRequiredView(source, R.id.classify_title_view, "field 'viGaryLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFirstAdapter.ClassifyFirstViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a second unbind reach the null check and throw.
    this.target = null;

    target.rey_secondary = null;
    target.mTvTitle = null;
    target.viGaryLine = null;
  }
}
