/*
 * Click handler that the view binder for BuySecondActivity attaches; ButterKnife's debouncing
 * drops rapid repeat taps, and each remaining click calls the activity's clickBuy().
 */
package com.telriro.luoxima.activity.buy;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuySecondBuyListener extends DebouncingOnClickListener {
  final BuySecondActivity$$ViewBinder binder;
  final BuySecondActivity activity;

  BuySecondBuyListener(BuySecondActivity$$ViewBinder binder, BuySecondActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickBuy();
  }
}
