/*
 * Sends a click on its view to BuyFirstActivity.clickShowMoreMatch through ButterKnife's
 * debouncing base class, which drops a repeat click posted in the same frame.
 */
package com.telriro.luoxima.activity.buy;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowMoreMatchListener extends DebouncingOnClickListener {
  final BuyFirstActivity$$ViewBinder binder;
  final BuyFirstActivity activity;

  ShowMoreMatchListener(BuyFirstActivity$$ViewBinder binder, BuyFirstActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickShowMoreMatch();
  }
}
