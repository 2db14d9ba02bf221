/*
 * Binds the photo and delete-icon image views of an EvaluationPhotosAdapter.ViewHolder by id, and
 * nulls them on unbind. A missing id or a view that is not an ImageView fails construction. A
 * second unbind throws because the holder reference is already gone.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class EvaluationPhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaluationPhotosAdapter.ViewHolder target;

  @UiThread
  public EvaluationPhotosAdapter$ViewHolder_ViewBinding(EvaluationPhotosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted name is used only in the error message when the lookup fails.
    target.iv_eva_photo = Utils.findRequiredViewAsType(source, R.id.iv_eva_photo, "field 'iv_eva_photo'", ImageView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationPhotosAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_eva_photo = null;
    target.iv_del = null;
  }
}
