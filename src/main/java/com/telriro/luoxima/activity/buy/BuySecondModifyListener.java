/*
 * Click handler that the view binder for BuySecondActivity attaches; ButterKnife's debouncing
 * drops rapid repeat taps, and each remaining click calls the activity's clickModify().
 */
package com.telriro.luoxima.activity.buy;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuySecondModifyListener extends DebouncingOnClickListener {
  final BuySecondActivity$$ViewBinder binder;
  final BuySecondActivity activity;

  BuySecondModifyListener(BuySecondActivity$$ViewBinder binder, BuySecondActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickModify();
  }
}
