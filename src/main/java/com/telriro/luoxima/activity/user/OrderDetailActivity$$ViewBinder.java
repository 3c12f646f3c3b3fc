/*
 * Wires the order-detail layout to OrderDetailActivity. For each of fourteen ids it finds the
 * required view and casts it into the same-named field of the target: the status, ticket count,
 * total, time and id of the order; the match team, time and venue; the delivery method, recipient,
 * phone and address; the bottom bar. The pay button gets a listener built from this binder and the
 * target. unbind nulls those fourteen fields again.
 */
package com.telriro.luoxima.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are resolved against source, which for an activity is the activity itself. A missing or
   * wrongly typed id makes Butter Knife fail here with the given field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_ticket_number, "field 'mTvTicketNumber'");
    target.mTvTicketNumber = finder.castView(view, R.id.tv_ticket_number, "field 'mTvTicketNumber'");
    view = finder.findRequiredView(source, R.id.tv_sum_money, "field 'mTvSumMoney'");
    target.mTvSumMoney = finder.castView(view, R.id.tv_sum_money, "field 'mTvSumMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'");
    target.mTvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'mTvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
    target.mTvOrderId = finder.castView(view, R.id.tv_order_id, "field 'mTvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_match_team, "field 'mTvMatchTeam'");
    target.mTvMatchTeam = finder.castView(view, R.id.tv_match_team, "field 'mTvMatchTeam'");
    view = finder.findRequiredView(source, R.id.tv_match_time, "field 'mTvMatchTime'");
    target.mTvMatchTime = finder.castView(view, R.id.tv_match_time, "field 'mTvMatchTime'");
    view = finder.findRequiredView(source, R.id.tv_match_address, "field 'mTvMatchAddress'");
    target.mTvMatchAddress = finder.castView(view, R.id.tv_match_address, "field 'mTvMatchAddress'");
    view = finder.findRequiredView(source, R.id.tv_delivery_way, "field 'mTvDeliveryWay'");
    target.mTvDeliveryWay = finder.castView(view, R.id.tv_delivery_way, "field 'mTvDeliveryWay'");
    view = finder.findRequiredView(source, R.id.tv_delivery_user_name, "field 'mTvDeliveryUserName'");
    target.mTvDeliveryUserName = finder.castView(view, R.id.tv_delivery_user_name, "field 'mTvDeliveryUserName'");
    view = finder.findRequiredView(source, R.id.tv_delivery_contact_number, "field 'mTvDeliveryContactNumber'");
    target.mTvDeliveryContactNumber = finder.castView(view, R.id.tv_delivery_contact_number, "field 'mTvDeliveryContactNumber'");
    view = finder.findRequiredView(source, R.id.tv_delivery_address, "field 'mTvDeliveryAddress'");
    target.mTvDeliveryAddress = finder.castView(view, R.id.tv_delivery_address, "field 'mTvDeliveryAddress'");
    // This container is shown or hidden by OrderDetailActivity.updateBottomBar depending on
    // whether the order is unpaid.
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'");
    target.mRlBottom = finder.castView(view, R.id.rl_bottom, "field 'mRlBottom'");
    // The pay button is not stored in a field; it only receives the click listener.
    view = finder.findRequiredView(source, R.id.bt_pay, "method 'clickPayOrder'");
    view.setOnClickListener(new PayOrderClickListener(this, target));
  }

  /**
   * The pay button's listener is not removed, only the field references.
   */
  @Override public void unbind(T target) {
    target.mRlTitle = null;
    target.mTvOrderStatus = null;
    target.mTvTicketNumber = null;
    target.mTvSumMoney = null;
    target.mTvOrderTime = null;
    target.mTvOrderId = null;
    target.mTvMatchTeam = null;
    target.mTvMatchTime = null;
    target.mTvMatchAddress = null;
    target.mTvDeliveryWay = null;
    target.mTvDeliveryUserName = null;
    target.mTvDeliveryContactNumber = null;
    target.mTvDeliveryAddress = null;
    target.mRlBottom = null;
  }
}
