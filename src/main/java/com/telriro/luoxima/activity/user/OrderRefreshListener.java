/*
 * Pull-to-refresh callback that restarts the order list from page 0. loadOrders then clears the
 * old rows when the response arrives.
 */
package com.telriro.luoxima.activity.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final OrderListActivity activity;

    OrderRefreshListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadOrders(0);
    }
}
