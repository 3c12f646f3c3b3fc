/*
 * Forwards each debounced click to OrderDetailActivity.clickPayOrder. The ButterKnife base class
 * drops rapid repeat taps, so one payment action starts per quick burst.
 */
package com.telriro.luoxima.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayOrderClickListener extends DebouncingOnClickListener {
  final OrderDetailActivity$$ViewBinder binder;
  final OrderDetailActivity activity;

  PayOrderClickListener(OrderDetailActivity$$ViewBinder binder, OrderDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickPayOrder();
  }
}
