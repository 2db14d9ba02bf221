/*
 * Wires the banner section holder to its layout: the constructor finds the ConvenientBanner by id
 * in the inflated view and stores it in the holder's field, and unbind drops that reference again.
 * Unbind works once per binding.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zaltalio.shop.R;

public class HomeModelAdapter$HomeBannerModelHolder_ViewBinding implements Unbinder {
  private HomeModelAdapter.HomeBannerModelHolder target;

  @UiThread
  public HomeModelAdapter$HomeBannerModelHolder_ViewBinding(HomeModelAdapter.HomeBannerModelHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists under source or it is not a
    // ConvenientBanner; the quoted field name goes into that error message.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    HomeModelAdapter.HomeBannerModelHolder target = this.target;
    // A second unbind call lands here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
  }
}
