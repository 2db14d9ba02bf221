/*
 * Connects the eight @BindView fields of SearchResultActivity to views found by id, and detaches
 * them again. The one-argument constructor searches the activity window's decor view. unbind drops
 * the reference to the activity and sets each field to null, so the activity must not use those
 * views afterwards.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;
import com.zaltalio.shop.wraplayout.WrapLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the whole window's decor view as the root for every lookup, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type; the string names the
    // field in that error message.
    target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'mEdSearch'", EditText.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.search_top_linear, "field 'llSearchResult'", LinearLayout.class);
    target.llHotHistory = Utils.findRequiredViewAsType(source, R.id.search_hot_history_layout, "field 'llHotHistory'", LinearLayout.class);
    target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.hot_search_layout, "field 'llHotSearch'", LinearLayout.class);
    target.llHistorySearch = Utils.findRequiredViewAsType(source, R.id.history_search_layout, "field 'llHistorySearch'", LinearLayout.class);
    target.hotSearch = Utils.findRequiredViewAsType(source, R.id.hot_search_wraplayout, "field 'hotSearch'", WrapLayout.class);
    target.ivHistoryClean = Utils.findRequiredViewAsType(source, R.id.btn_history_clean, "field 'ivHistoryClean'", ImageView.class);
    target.rey_history = Utils.findRequiredViewAsType(source, R.id.rey_history_search, "field 'rey_history'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdSearch = null;
    target.llSearchResult = null;
    target.llHotHistory = null;
    target.llHotSearch = null;
    target.llHistorySearch = null;
    target.hotSearch = null;
    target.ivHistoryClean = null;
    target.rey_history = null;
  }
}
