/*
 * Connects the payment screen's layout to BuyThirdActivity. bind finds each required view by id in
 * the source, casts it to the field's declared type and stores it in the target, then attaches
 * click listeners for the modify-address link and the buy button. unbind clears the view fields so
 * the activity stops holding its views. bind must run before the activity touches any of these
 * fields, and unbind after it has stopped using them.
 */
package com.telriro.luoxima.activity.buy;

import android.view.View;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

public class BuyThirdActivity$$ViewBinder<T extends com.telriro.luoxima.activity.buy.BuyThirdActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so each
    // layout change must keep every one of these ids.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.tv_express_username, "field 'mTvExpressUsername'");
    target.mTvExpressUsername = finder.castView(view, R.id.tv_express_username, "field 'mTvExpressUsername'");
    view = finder.findRequiredView(source, R.id.tv_express_contact, "field 'mTvExpressContact'");
    target.mTvExpressContact = finder.castView(view, R.id.tv_express_contact, "field 'mTvExpressContact'");
    view = finder.findRequiredView(source, R.id.tv_express_address_region, "field 'mTvExpressAddressRegion'");
    target.mTvExpressAddressRegion = finder.castView(view, R.id.tv_express_address_region, "field 'mTvExpressAddressRegion'");
    view = finder.findRequiredView(source, R.id.tv_express_address, "field 'mTvExpressAddress'");
    target.mTvExpressAddress = finder.castView(view, R.id.tv_express_address, "field 'mTvExpressAddress'");
    view = finder.findRequiredView(source, R.id.tv_express_fee, "field 'mTvExpressFee'");
    target.mTvExpressFee = finder.castView(view, R.id.tv_express_fee, "field 'mTvExpressFee'");
    view = finder.findRequiredView(source, R.id.lv_pay_way_list, "field 'mLvPayWayList'");
    target.mLvPayWayList = finder.castView(view, R.id.lv_pay_way_list, "field 'mLvPayWayList'");
    view = finder.findRequiredView(source, R.id.tv_sum_money, "field 'mTvSumMoney'");
    target.mTvSumMoney = finder.castView(view, R.id.tv_sum_money, "field 'mTvSumMoney'");
    // The description names both the field and the click method, so an error for a missing view
    // points at both uses of tv_modify_address.
    view = finder.findRequiredView(source, R.id.tv_modify_address, "field 'mTvModifyAddress' and method 'clickModifyAddress'");
    target.mTvModifyAddress = finder.castView(view, R.id.tv_modify_address, "field 'mTvModifyAddress'");
    // The listener is given this binder and the target activity; it is set on the same view just
    // stored in mTvModifyAddress.
    view.setOnClickListener(new BuyThirdModifyAddressListener(this, target));
    // bt_buy has no field, only a click listener, so nothing is stored for it here and unbind has
    // nothing to clear.
    view = finder.findRequiredView(source, R.id.bt_buy, "method 'clickBuy'");
    view.setOnClickListener(new BuyThirdBuyListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mRlTitle = null;
    target.mTvExpressUsername = null;
    target.mTvExpressContact = null;
    target.mTvExpressAddressRegion = null;
    target.mTvExpressAddress = null;
    target.mTvExpressFee = null;
    target.mLvPayWayList = null;
    target.mTvSumMoney = null;
    target.mTvModifyAddress = null;
  }
}
