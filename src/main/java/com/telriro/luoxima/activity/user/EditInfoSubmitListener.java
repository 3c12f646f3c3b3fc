/*
 * Forwards each debounced click to EditInfoActivity.clickSubmit. The ButterKnife base class drops
 * rapid repeat taps, so one submit runs per quick burst.
 */
package com.telriro.luoxima.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditInfoSubmitListener extends DebouncingOnClickListener {
  final EditInfoActivity$$ViewBinder binder;
  final EditInfoActivity activity;

  EditInfoSubmitListener(EditInfoActivity$$ViewBinder binder, EditInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickSubmit();
  }
}
