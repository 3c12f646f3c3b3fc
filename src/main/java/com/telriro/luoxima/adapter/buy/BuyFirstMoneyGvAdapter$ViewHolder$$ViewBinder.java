/*
 * Wires the single price label of a BuyFirstMoneyGvAdapter.ViewHolder by id, failing on a missing
 * or mistyped view, and clears it on unbind.
 */
package com.telriro.luoxima.adapter.buy;

import android.view.View;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

public class BuyFirstMoneyGvAdapter$ViewHolder$$ViewBinder<T extends BuyFirstMoneyGvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
  }

  @Override public void unbind(T target) {
    target.mTvMoney = null;
  }
}
