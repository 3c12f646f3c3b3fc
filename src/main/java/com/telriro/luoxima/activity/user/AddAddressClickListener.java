/*
 * Forwards each debounced click to AddressListActivity.clickAddAddress. The ButterKnife base class
 * filters rapid repeat taps, so a quick double tap triggers the action once.
 */
package com.telriro.luoxima.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAddressClickListener extends DebouncingOnClickListener {
  final AddressListActivity$$ViewBinder binder;
  final AddressListActivity activity;

  AddAddressClickListener(AddressListActivity$$ViewBinder binder, AddressListActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickAddAddress();
  }
}
