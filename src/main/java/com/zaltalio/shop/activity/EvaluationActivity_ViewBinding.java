/*
 * Fills EvaluationActivity's annotated view fields from the layout by id when ButterKnife.bind
 * runs, failing if a required view is missing or of the wrong type. The la_add_photo row also gets
 * a click listener that forwards to the activity's onClick. unbind clears every field and that
 * listener; it can run once per binding.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  private View clickTarget;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // With no source view given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.mIvEvaluation = Utils.findRequiredViewAsType(source, R.id.img_evaluation, "field 'mIvEvaluation'", ImageView.class);
    target.mEtEvaluation = Utils.findRequiredViewAsType(source, R.id.edit_evaluation, "field 'mEtEvaluation'", EditText.class);
    target.la_des_star = Utils.findRequiredViewAsType(source, R.id.la_des_star, "field 'la_des_star'", LinearLayout.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    // The add-photo row is both a field and a click source; ButterKnife's
    // DebouncingOnClickListener drops rapid repeat taps before calling onClick.
    view = Utils.findRequiredView(source, R.id.la_add_photo, "field 'la_add_photo' and method 'onClick'");
    target.la_add_photo = Utils.castView(view, R.id.la_add_photo, "field 'la_add_photo'", LinearLayout.class);
    // Kept so unbind can remove the listener.
    clickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recycler_photos = Utils.findRequiredViewAsType(source, R.id.recycler_photos, "field 'recycler_photos'", RecyclerView.class);
    target.ll_logistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'll_logistics'", LinearLayout.class);
    target.tv_describe_logistics = Utils.findRequiredViewAsType(source, R.id.tv_describe_logistics, "field 'tv_describe_logistics'", TextView.class);
    target.ll_attitude = Utils.findRequiredViewAsType(source, R.id.ll_attitude, "field 'll_attitude'", LinearLayout.class);
    target.tv_describe_attitude = Utils.findRequiredViewAsType(source, R.id.tv_describe_attitude, "field 'tv_describe_attitude'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Detaches the click listener so the view no longer holds the activity.
    clickTarget.setOnClickListener(null);
    clickTarget = null;
  }
}
