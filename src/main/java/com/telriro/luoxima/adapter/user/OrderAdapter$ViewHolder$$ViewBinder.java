/*
 * Fills an OrderAdapter.ViewHolder's four text fields from a row view and clears them again; bind
 * pairs a required lookup by id with a cast for each field, and unbind nulls the same four.
 */
package com.telriro.luoxima.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with an error naming the quoted field, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_order_date, "field 'mTvOrderDate'");
    target.mTvOrderDate = finder.castView(view, R.id.tv_order_date, "field 'mTvOrderDate'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'");
    target.mTvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'mTvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_match_team, "field 'mTvMatchTeam'");
    target.mTvMatchTeam = finder.castView(view, R.id.tv_match_team, "field 'mTvMatchTeam'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
  }

  @Override public void unbind(T target) {
    target.mTvOrderDate = null;
    target.mTvOrderTime = null;
    target.mTvMatchTeam = null;
    target.mTvOrderStatus = null;
  }
}
