/*
 * Attaches a HomePopRemModelAdapter.ViewHolder to its nested RecyclerView and title TextView by
 * id, and clears both in unbind, which throws IllegalStateException on a second call.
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

public class HomePopRemModelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomePopRemModelAdapter.ViewHolder target;

  @UiThread
  public HomePopRemModelAdapter$ViewHolder_ViewBinding(HomePopRemModelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class under source makes this lookup throw
    // IllegalStateException naming the quoted field.
    target.rcy_pop_recm = Utils.findRequiredViewAsType(source, R.id.rcy_pop_recm, "field 'rcy_pop_recm'", RecyclerView.class);
    target.tv_pop_recm_title = Utils.findRequiredViewAsType(source, R.id.tv_pop_recm_title, "field 'tv_pop_recm_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePopRemModelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_pop_recm = null;
    target.tv_pop_recm_title = null;
  }
}
