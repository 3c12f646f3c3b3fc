/*
 * Sends a click on its view to BuyFirstActivity.clickTicketAdd; the ButterKnife debouncing base
 * class drops a repeat click posted in the same frame.
 */
package com.telriro.luoxima.activity.buy;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TicketAddListener extends DebouncingOnClickListener {
  final BuyFirstActivity$$ViewBinder binder;
  final BuyFirstActivity activity;

  TicketAddListener(BuyFirstActivity$$ViewBinder binder, BuyFirstActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickTicketAdd();
  }
}
