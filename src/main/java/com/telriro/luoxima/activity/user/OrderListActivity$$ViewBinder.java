/*
 * ButterKnife binding for OrderListActivity. bind finds the title bar and the pull-to-refresh list
 * by id in source and assigns them to the activity fields, and unbind clears both.
 */
package com.telriro.luoxima.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.telriro.luoxima.R;
import com.telriro.luoxima.view.CommonTitleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must hold both views.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.lv_order_list, "field 'mLvOrderList'");
    target.mLvOrderList = finder.castView(view, R.id.lv_order_list, "field 'mLvOrderList'");
  }

  @Override
  public void unbind(T target) {
    // Called from ButterKnife.unbind in onDestroy, so the activity stops holding its views.
    target.mRlTitle = null;
    target.mLvOrderList = null;
  }
}
