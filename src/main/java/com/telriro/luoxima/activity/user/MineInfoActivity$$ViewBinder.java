/*
 * Wires the "my info" layout to MineInfoActivity. It binds the title view into its field and
 * attaches listeners to the two rows that open profile editing and the address list.
 */
package com.telriro.luoxima.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

public class MineInfoActivity$$ViewBinder<T extends MineInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.rl_edit_info, "method 'clickEditInfo'");
    view.setOnClickListener(new MineEditInfoListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_edit_address, "method 'clickEditAddress'");
    view.setOnClickListener(new MineAddressListener(this, target));
  }

  /**
   * The title is the only field bound, so it is the only one cleared; the row listeners stay
   * attached.
   */
  @Override public void unbind(T target) {
    target.mRlTitle = null;
  }
}
