/*
 * Connects MineFragment's view fields to the inflated layout. The constructor looks up each id in
 * the source view and casts the view to the field's type. unbind sets every field back to null.
 * The source view must contain every listed id with a matching view type, and unbind may run only
 * once for each binding.
 */
package com.zaltalio.shop.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.iv_left_menu = Utils.findRequiredViewAsType(source, R.id.iv_left_menu, "field 'iv_left_menu'", ImageView.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    target.rcy_mine_menu = Utils.findRequiredViewAsType(source, R.id.rcy_mine_menu, "field 'rcy_mine_menu'", RecyclerView.class);
    target.iv_setting_menu = Utils.findRequiredViewAsType(source, R.id.iv_setting_menu, "field 'iv_setting_menu'", ImageView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.iv_mine_head = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'iv_mine_head'", ImageView.class);
    target.tv_ticket_num = Utils.findRequiredViewAsType(source, R.id.tv_ticket_num, "field 'tv_ticket_num'", TextView.class);
    target.rl_total_scores = Utils.findRequiredViewAsType(source, R.id.rl_total_scores, "field 'rl_total_scores'", RelativeLayout.class);
    target.tv_score_num = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tv_score_num'", TextView.class);
    target.rl_mine_orders = Utils.findRequiredViewAsType(source, R.id.rl_mine_orders, "field 'rl_mine_orders'", RelativeLayout.class);
    target.rl_unpay = Utils.findRequiredViewAsType(source, R.id.rl_unpay, "field 'rl_unpay'", RelativeLayout.class);
    target.rl_ready_send = Utils.findRequiredViewAsType(source, R.id.rl_ready_send, "field 'rl_ready_send'", RelativeLayout.class);
    target.rl_ready_receive = Utils.findRequiredViewAsType(source, R.id.rl_ready_receive, "field 'rl_ready_receive'", RelativeLayout.class);
    target.rl_ready_evaluate = Utils.findRequiredViewAsType(source, R.id.rl_ready_evaluate, "field 'rl_ready_evaluate'", RelativeLayout.class);
    target.rl_help_center = Utils.findRequiredViewAsType(source, R.id.rl_help_center, "field 'rl_help_center'", RelativeLayout.class);
    target.rl_service_tel = Utils.findRequiredViewAsType(source, R.id.rl_service_tel, "field 'rl_service_tel'", RelativeLayout.class);
    target.tv_service_phone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tv_service_phone'", TextView.class);
    // These four fields have names that differ from their ids: un_pay_num is bound to
    // unpay_num_icon, and the others follow the same pattern.
    target.un_pay_num = Utils.findRequiredViewAsType(source, R.id.unpay_num_icon, "field 'un_pay_num'", TextView.class);
    target.un_send_num = Utils.findRequiredViewAsType(source, R.id.unsend_num_icon, "field 'un_send_num'", TextView.class);
    target.un_receive_num = Utils.findRequiredViewAsType(source, R.id.unreceive_num_icon, "field 'un_receive_num'", TextView.class);
    target.un_evaluate_num = Utils.findRequiredViewAsType(source, R.id.unevaluate_num_icon, "field 'un_evaluate_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any repeated call is caught by the check above.
    this.target = null;

    // Nulling each field drops the fragment's references to the old views. The fragment must not
    // touch them again until it is bound again.
    target.iv_left_menu = null;
    target.iv_sign = null;
    target.rcy_mine_menu = null;
    target.iv_setting_menu = null;
    target.tv_nick_name = null;
    target.tv_user_id = null;
    target.iv_qrcode = null;
    target.iv_mine_head = null;
    target.tv_ticket_num = null;
    target.rl_total_scores = null;
    target.tv_score_num = null;
    target.rl_mine_orders = null;
    target.rl_unpay = null;
    target.rl_ready_send = null;
    target.rl_ready_receive = null;
    target.rl_ready_evaluate = null;
    target.rl_help_center = null;
    target.rl_service_tel = null;
    target.tv_service_phone = null;
    target.un_pay_num = null;
    target.un_send_num = null;
    target.un_receive_num = null;
    target.un_evaluate_num = null;
  }
}
