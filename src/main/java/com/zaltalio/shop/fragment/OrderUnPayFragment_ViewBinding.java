/*
 * Looks up the required ExpandableListView by id in the given view and stores it in the fragment's
 * field, throwing if it is absent; unbind clears that field.
 */
package com.zaltalio.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class OrderUnPayFragment_ViewBinding implements Unbinder {
  private OrderUnPayFragment target;

  @UiThread
  public OrderUnPayFragment_ViewBinding(OrderUnPayFragment target, View source) {
    this.target = target;

    target.searchresultAllList = Utils.findRequiredViewAsType(source, R.id.searchresult_all_listview, "field 'searchresultAllList'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderUnPayFragment target = this.target;
    // A second unbind throws instead of clearing again, because target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchresultAllList = null;
  }
}
