/*
 * Forwards each debounced click to EditAddressActivity.clickAddressRegion. The ButterKnife base
 * class drops rapid repeat taps, so the region picker opens once per burst.
 */
package com.telriro.luoxima.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegionClickListener extends DebouncingOnClickListener {
  final EditAddressActivity$$ViewBinder binder;
  final EditAddressActivity activity;

  RegionClickListener(EditAddressActivity$$ViewBinder binder, EditAddressActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickAddressRegion();
  }
}
