/*
 * Adapts LoadMoreScrollListener to the order list. It reports the current row count and, when more
 * is needed, loads activity.pageNo rather than the page argument passed in.
 */
package com.telriro.luoxima.activity.user;

import com.telriro.luoxima.view.loadmore.LoadMoreScrollListener;

class OrderScrollListener extends LoadMoreScrollListener {

    final OrderListActivity activity;

    OrderScrollListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return activity.orders.size();
    }

    @Override
    public void loadPage(int page) {
        activity.loadOrders(activity.pageNo);
    }
}
