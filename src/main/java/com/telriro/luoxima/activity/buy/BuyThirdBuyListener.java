/*
 * Click handler that the view binder for BuyThirdActivity attaches; ButterKnife's debouncing drops
 * rapid repeat taps, and each remaining click calls the activity's clickBuy().
 */
package com.telriro.luoxima.activity.buy;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyThirdBuyListener extends DebouncingOnClickListener {
  final BuyThirdActivity$$ViewBinder binder;
  final BuyThirdActivity activity;

  BuyThirdBuyListener(BuyThirdActivity$$ViewBinder binder, BuyThirdActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickBuy();
  }
}
