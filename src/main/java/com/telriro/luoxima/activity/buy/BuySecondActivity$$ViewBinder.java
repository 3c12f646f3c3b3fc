/*
 * Binds BuySecondActivity's six title and text fields to views in the source and attaches click
 * listeners to the modify and buy views; unbind sets those six fields back to null. Binding must
 * come before the activity reads its extras, because that step writes straight into these fields.
 */
package com.telriro.luoxima.activity.buy;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;
import com.telriro.luoxima.view.CommonTitleLayout;

public class BuySecondActivity$$ViewBinder<T extends BuySecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws if its id is missing, so the layout must contain all eight ids
    // used in bind.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.tv_ticket_number, "field 'mTvTicketNumber'");
    target.mTvTicketNumber = finder.castView(view, R.id.tv_ticket_number, "field 'mTvTicketNumber'");
    view = finder.findRequiredView(source, R.id.tv_sum_money, "field 'mTvSumMoney'");
    target.mTvSumMoney = finder.castView(view, R.id.tv_sum_money, "field 'mTvSumMoney'");
    view = finder.findRequiredView(source, R.id.tv_match_address, "field 'mTvMatchAddress'");
    target.mTvMatchAddress = finder.castView(view, R.id.tv_match_address, "field 'mTvMatchAddress'");
    view = finder.findRequiredView(source, R.id.tv_match_time, "field 'mTvMatchTime'");
    target.mTvMatchTime = finder.castView(view, R.id.tv_match_time, "field 'mTvMatchTime'");
    view = finder.findRequiredView(source, R.id.tv_buy_tips, "field 'mTvBuyTips'");
    target.mTvBuyTips = finder.castView(view, R.id.tv_buy_tips, "field 'mTvBuyTips'");
    // tv_modify and bt_buy are looked up only to receive a listener built from this binder and the
    // target; no field holds them.
    view = finder.findRequiredView(source, R.id.tv_modify, "method 'clickModify'");
    view.setOnClickListener(new BuySecondModifyListener(this, target));
    view = finder.findRequiredView(source, R.id.bt_buy, "method 'clickBuy'");
    view.setOnClickListener(new BuySecondBuyListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mRlTitle = null;
    target.mTvTicketNumber = null;
    target.mTvSumMoney = null;
    target.mTvMatchAddress = null;
    target.mTvMatchTime = null;
    target.mTvBuyTips = null;
  }
}
