/*
 * Debounced click listener that forwards each accepted click to FindPasswordActivity.sendAuthCode.
 * The ButterKnife base class drops rapid repeat clicks before doClick runs, so the activity is not
 * triggered twice by one burst of taps.
 */
package com.telriro.luoxima.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindPasswordSendCodeListener extends DebouncingOnClickListener {
  final FindPasswordActivity$$ViewBinder viewBinder;
  final FindPasswordActivity target;
  FindPasswordSendCodeListener(FindPasswordActivity$$ViewBinder viewBinder  ,FindPasswordActivity target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }
  @Override
  public void doClick(View view) {

    target.sendAuthCode();
  }
}
