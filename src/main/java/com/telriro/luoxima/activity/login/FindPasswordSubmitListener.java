/*
 * Debounced click listener that forwards each accepted click to FindPasswordActivity.submit. The
 * ButterKnife base class drops rapid repeat clicks before doClick runs, so a burst of taps reaches
 * submit once.
 */
package com.telriro.luoxima.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindPasswordSubmitListener extends DebouncingOnClickListener {
  final FindPasswordActivity$$ViewBinder viewBinder;
  final FindPasswordActivity target;
  FindPasswordSubmitListener(FindPasswordActivity$$ViewBinder viewBinder  ,FindPasswordActivity target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }
  @Override
  public void doClick(View view) {

    target.submit();
  }
}
