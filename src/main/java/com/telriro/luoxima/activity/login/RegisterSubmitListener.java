/*
 * Debounced click listener that RegisterActivity$$ViewBinder sets on the register button. Each
 * click that passes ButterKnife's repeat-click filter calls RegisterActivity.submitRegister.
 */
package com.telriro.luoxima.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterSubmitListener extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder viewBinder;
  final RegisterActivity target;
  RegisterSubmitListener(RegisterActivity$$ViewBinder viewBinder  ,RegisterActivity target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }
  @Override
  public void doClick(View view) {

    target.submitRegister();
  }
}
