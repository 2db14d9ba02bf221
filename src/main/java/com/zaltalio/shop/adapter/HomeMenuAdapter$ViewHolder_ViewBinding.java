/*
 * Binds the clickable container, icon and name views of a HomeMenuAdapter.ViewHolder from a row's
 * root view, and releases them on unbind. Each lookup fails at once if the id is absent or the
 * view has another type. unbind may run only once, since the first call clears the holder
 * reference and a second call throws.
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

public class HomeMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeMenuAdapter.ViewHolder target;

  @UiThread
  public HomeMenuAdapter$ViewHolder_ViewBinding(HomeMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    // rl_item_content is the view that HomeMenuAdapter gives the row's click listener.
    target.rl_item_content = Utils.findRequiredViewAsType(source, R.id.rl_item_content, "field 'rl_item_content'", RelativeLayout.class);
    target.iv_home_menu = Utils.findRequiredViewAsType(source, R.id.iv_home_menu, "field 'iv_home_menu'", ImageView.class);
    target.tv_menu_name = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'tv_menu_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item_content = null;
    target.iv_home_menu = null;
    target.tv_menu_name = null;
  }
}
