/*
 * Wires a PayWayAdapter.ViewHolder to the payment label and the selection icon of one row, failing
 * on a missing id, and clears both fields on unbind.
 */
package com.telriro.luoxima.adapter.buy;

import android.view.View;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

public class PayWayAdapter$ViewHolder$$ViewBinder<T extends PayWayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'mTvPayWay'");
    target.mTvPayWay = finder.castView(view, R.id.tv_pay_way, "field 'mTvPayWay'");
    // The id iv_selected must resolve to a view castable to the field's ImageView type.
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'");
    target.mIvSelected = finder.castView(view, R.id.iv_selected, "field 'mIvSelected'");
  }

  @Override public void unbind(T target) {
    target.mTvPayWay = null;
    target.mIvSelected = null;
  }
}
