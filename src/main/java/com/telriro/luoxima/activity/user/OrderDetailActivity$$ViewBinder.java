package com.telriro.luoxima.activity.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;
import com.telriro.luoxima.view.CommonTitleLayout;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = (CommonTitleLayout) finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = (TextView) finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_ticket_number, "field 'mTvTicketNumber'");
    target.mTvTicketNumber = (TextView) finder.castView(view, R.id.tv_ticket_number, "field 'mTvTicketNumber'");
    view = finder.findRequiredView(source, R.id.tv_sum_money, "field 'mTvSumMoney'");
    target.mTvSumMoney = (TextView) finder.castView(view, R.id.tv_sum_money, "field 'mTvSumMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'");
    target.mTvOrderTime = (TextView) finder.castView(view, R.id.tv_order_time, "field 'mTvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
    target.mTvOrderId = (TextView) finder.castView(view, R.id.tv_order_id, "field 'mTvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_match_team, "field 'mTvMatchTeam'");
    target.mTvMatchTeam = (TextView) finder.castView(view, R.id.tv_match_team, "field 'mTvMatchTeam'");
    view = finder.findRequiredView(source, R.id.tv_match_time, "field 'mTvMatchTime'");
    target.mTvMatchTime = (TextView) finder.castView(view, R.id.tv_match_time, "field 'mTvMatchTime'");
    view = finder.findRequiredView(source, R.id.tv_match_address, "field 'mTvMatchAddress'");
    target.mTvMatchAddress = (TextView) finder.castView(view, R.id.tv_match_address, "field 'mTvMatchAddress'");
    view = finder.findRequiredView(source, R.id.tv_delivery_way, "field 'mTvDeliveryWay'");
    target.mTvDeliveryWay = (TextView) finder.castView(view, R.id.tv_delivery_way, "field 'mTvDeliveryWay'");
    view = finder.findRequiredView(source, R.id.tv_delivery_user_name, "field 'mTvDeliveryUserName'");
    target.mTvDeliveryUserName = (TextView) finder.castView(view, R.id.tv_delivery_user_name, "field 'mTvDeliveryUserName'");
    view = finder.findRequiredView(source, R.id.tv_delivery_contact_number, "field 'mTvDeliveryContactNumber'");
    target.mTvDeliveryContactNumber = (TextView) finder.castView(view, R.id.tv_delivery_contact_number, "field 'mTvDeliveryContactNumber'");
    view = finder.findRequiredView(source, R.id.tv_delivery_address, "field 'mTvDeliveryAddress'");
    target.mTvDeliveryAddress = (TextView) finder.castView(view, R.id.tv_delivery_address, "field 'mTvDeliveryAddress'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'");
    target.mRlBottom = (RelativeLayout) finder.castView(view, R.id.rl_bottom, "field 'mRlBottom'");
    view = finder.findRequiredView(source, R.id.bt_pay, "method 'clickPayOrder'");
    view.setOnClickListener(new PayOrderClickListener(this, target));
  }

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
