/*
 * Opens OrderDetailActivity for the tapped order, passing its summary fields as extras. Request
 * code 100 lets OrderListActivity.onActivityResult update that order's status.
 */
package com.telriro.luoxima.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telriro.luoxima.model.response.user.RsOrderListModel;
import com.telriro.luoxima.util.AppUtils;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final OrderListActivity activity;

    OrderItemClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are offset by one from the data, so the tapped position 1 reads orders index 0.
        RsOrderListModel.OrderListEntity order = activity.orders.get(position - 1);
        Bundle bundle = new Bundle();
        // The shifted index comes back in the result, and onActivityResult uses it to find the
        // order to change.
        bundle.putInt("index", position - 1);
        bundle.putString("order_id", order.getOrderId());
        bundle.putString("order_status", order.getOrderStatus());
        bundle.putString("master_name", order.getMasterName());
        bundle.putString("guest_name", order.getGuestName());
        bundle.putString("match_level", order.getMatchLevel());
        bundle.putString("match_time", order.getMatchTime());
        bundle.putString("order_time", order.getCreateTime());
        AppUtils.startActivityForResultWithExtras(activity, OrderDetailActivity.class, bundle, 100);
    }
}
