/*
 * Fills the ten view fields of an EvaluationAdapter.EvaluationHolder from a row's root view, and
 * nulls them on unbind. Lookups run in field order, and the first missing id or wrong widget type
 * stops construction with an error naming that field. The holder reference is kept only until
 * unbind, which throws if it is run twice.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class EvaluationAdapter$EvaluationHolder_ViewBinding implements Unbinder {
  private EvaluationAdapter.EvaluationHolder target;

  @UiThread
  public EvaluationAdapter$EvaluationHolder_ViewBinding(EvaluationAdapter.EvaluationHolder target,
      View source) {
    this.target = target;

    // The image and the edit field use the ids img_evaluation and edit_evaluation, which differ
    // from their field names. The quoted string names the field, not the id.
    target.mIvEvaluation = Utils.findRequiredViewAsType(source, R.id.img_evaluation, "field 'mIvEvaluation'", ImageView.class);
    target.mEtEvaluation = Utils.findRequiredViewAsType(source, R.id.edit_evaluation, "field 'mEtEvaluation'", EditText.class);
    target.la_des_star = Utils.findRequiredViewAsType(source, R.id.la_des_star, "field 'la_des_star'", LinearLayout.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.la_add_photo = Utils.findRequiredViewAsType(source, R.id.la_add_photo, "field 'la_add_photo'", LinearLayout.class);
    // recycler_photos is a RecyclerView nested inside each row, so it is typed with the
    // support-library RecyclerView class.
    target.recycler_photos = Utils.findRequiredViewAsType(source, R.id.recycler_photos, "field 'recycler_photos'", RecyclerView.class);
    target.ll_logistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'll_logistics'", LinearLayout.class);
    target.tv_describe_logistics = Utils.findRequiredViewAsType(source, R.id.tv_describe_logistics, "field 'tv_describe_logistics'", TextView.class);
    target.ll_attitude = Utils.findRequiredViewAsType(source, R.id.ll_attitude, "field 'll_attitude'", LinearLayout.class);
    target.tv_describe_attitude = Utils.findRequiredViewAsType(source, R.id.tv_describe_attitude, "field 'tv_describe_attitude'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationAdapter.EvaluationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared. The holder's mTextWatcher field is left as it is.
    target.mIvEvaluation = null;
    target.mEtEvaluation = null;
    target.la_des_star = null;
    target.tv_describe = null;
    target.la_add_photo = null;
    target.recycler_photos = null;
    target.ll_logistics = null;
    target.tv_describe_logistics = null;
    target.ll_attitude = null;
    target.tv_describe_attitude = null;
  }
}
