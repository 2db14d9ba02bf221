/*
 * Connects the menu section holder to its layout by finding the menu RecyclerView by id when
 * constructed and storing it in the holder. unbind clears the field and the stored target, so it
 * may be called only once.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class HomeModelAdapter$HomeMenuModelHolder_ViewBinding implements Unbinder {
  private HomeModelAdapter.HomeMenuModelHolder target;

  @UiThread
  public HomeModelAdapter$HomeMenuModelHolder_ViewBinding(HomeModelAdapter.HomeMenuModelHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks rcy_home_menu or that view is not a RecyclerView, naming the
    // field in the message.
    target.rcy_home_menu = Utils.findRequiredViewAsType(source, R.id.rcy_home_menu, "field 'rcy_home_menu'", RecyclerView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    HomeModelAdapter.HomeMenuModelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.rcy_home_menu = null;
  }
}
