/*
 * Attaches a HomeNewProdModelAdapter.ViewHolder to its nested RecyclerView and title TextView by
 * id, and releases both in unbind, which throws if called a second time.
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

public class HomeNewProdModelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeNewProdModelAdapter.ViewHolder target;

  @UiThread
  public HomeNewProdModelAdapter$ViewHolder_ViewBinding(HomeNewProdModelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If either id is missing from source or names a view of another class, construction throws
    // IllegalStateException naming the quoted field.
    target.rcy_new_prod = Utils.findRequiredViewAsType(source, R.id.rcy_new_prod, "field 'rcy_new_prod'", RecyclerView.class);
    target.tv_new_prod_title = Utils.findRequiredViewAsType(source, R.id.tv_new_prod_title, "field 'tv_new_prod_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewProdModelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_new_prod = null;
    target.tv_new_prod_title = null;
  }
}
