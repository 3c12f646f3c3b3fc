/*
 * Forwards each debounced click to MineInfoActivity.clickEditInfo. The ButterKnife base class
 * drops rapid repeat taps, so the edit screen opens once per burst.
 */
package com.telriro.luoxima.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineEditInfoListener extends DebouncingOnClickListener {
  final MineInfoActivity$$ViewBinder binder;
  final MineInfoActivity activity;

  MineEditInfoListener(MineInfoActivity$$ViewBinder binder, MineInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickEditInfo();
  }
}
