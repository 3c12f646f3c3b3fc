/*
 * Debounced click listener that forwards each accepted click to LoginActivity.clickFindPassword.
 * The ButterKnife base class drops rapid repeat clicks before doClick runs, so one burst of taps
 * acts once.
 */
package com.telriro.luoxima.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginFindPasswordListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder viewBinder;
  final LoginActivity target;
  LoginFindPasswordListener(LoginActivity$$ViewBinder viewBinder  ,LoginActivity target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }
  @Override
  public void doClick(View view) {

    target.clickFindPassword();
  }
}
