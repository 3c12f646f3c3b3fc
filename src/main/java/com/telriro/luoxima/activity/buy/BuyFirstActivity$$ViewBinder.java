/*
 * Wires BuyFirstActivity's views to its fields and click handlers when ButterKnife binds the
 * activity, and clears those fields on unbind. bind looks up each id in the source and casts it
 * into the matching field. It gives the show-more, reduce, add and buy views a listener built from
 * this binder and the target. unbind nulls the six view fields but leaves the listeners on the
 * views.
 */
package com.telriro.luoxima.activity.buy;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;
import com.telriro.luoxima.view.CommonTitleLayout;
import com.telriro.luoxima.view.HeightExpandableGridView;

public class BuyFirstActivity$$ViewBinder<T extends BuyFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted description when the id is absent
    // from the source, so every id used here must exist in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.gv_match, "field 'mGvMatch'");
    target.mGvMatch = finder.castView(view, R.id.gv_match, "field 'mGvMatch'");
    view = finder.findRequiredView(source, R.id.tv_show_more, "field 'mTvShowMore' and method 'clickShowMoreMatch'");
    target.mTvShowMore = finder.castView(view, R.id.tv_show_more, "field 'mTvShowMore'");
    view.setOnClickListener(new ShowMoreMatchListener(this, target));
    view = finder.findRequiredView(source, R.id.gv_money, "field 'mGvMoney'");
    target.mGvMoney = finder.castView(view, R.id.gv_money, "field 'mGvMoney'");
    view = finder.findRequiredView(source, R.id.tv_ticket_number, "field 'mTvTicketNumber'");
    target.mTvTicketNumber = finder.castView(view, R.id.tv_ticket_number, "field 'mTvTicketNumber'");
    view = finder.findRequiredView(source, R.id.tv_sum_money, "field 'mTvSumMoney'");
    target.mTvSumMoney = finder.castView(view, R.id.tv_sum_money, "field 'mTvSumMoney'");
    // The reduce, add and buy views only receive a listener; no field of the target holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_number_reduce, "method 'clickTicketReduce'");
    view.setOnClickListener(new TicketReduceListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_number_add, "method 'clickTicketAdd'");
    view.setOnClickListener(new TicketAddListener(this, target));
    view = finder.findRequiredView(source, R.id.bt_buy, "method 'clickBuy'");
    view.setOnClickListener(new BuyClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mRlTitle = null;
    target.mGvMatch = null;
    target.mTvShowMore = null;
    target.mGvMoney = null;
    target.mTvTicketNumber = null;
    target.mTvSumMoney = null;
  }
}
