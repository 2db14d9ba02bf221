/*
 * Connects the single TextView field of SearchHistoryAdapter.SearchHistoryHolder to its row and
 * later disconnects it. ButterKnife.bind finds this class by the holder's class name plus
 * _ViewBinding, and unbind works once.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class SearchHistoryAdapter$SearchHistoryHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.SearchHistoryHolder holder;

  @UiThread
  public SearchHistoryAdapter$SearchHistoryHolder_ViewBinding(SearchHistoryAdapter.SearchHistoryHolder target, View source) {
    this.holder = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'tvHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapter.SearchHistoryHolder target = holder;
    // Nulling holder first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.tvHistory = null;
  }
}
