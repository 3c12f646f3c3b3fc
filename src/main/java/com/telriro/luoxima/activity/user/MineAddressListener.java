/*
 * Forwards each debounced click to MineInfoActivity.clickEditAddress. The ButterKnife base class
 * drops rapid repeat taps, so the address screen opens once per burst.
 */
package com.telriro.luoxima.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineAddressListener extends DebouncingOnClickListener {
  final MineInfoActivity$$ViewBinder binder;
  final MineInfoActivity activity;

  MineAddressListener(MineInfoActivity$$ViewBinder binder, MineInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickEditAddress();
  }
}
