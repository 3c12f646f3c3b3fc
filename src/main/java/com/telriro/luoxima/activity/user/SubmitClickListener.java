/*
 * Forwards each debounced click to EditAddressActivity.clickSubmit. The ButterKnife base class
 * drops rapid repeat taps, so one address submit runs per quick burst.
 */
package com.telriro.luoxima.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener {
  final EditAddressActivity$$ViewBinder binder;
  final EditAddressActivity activity;

  SubmitClickListener(EditAddressActivity$$ViewBinder binder, EditAddressActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickSubmit();
  }
}
