/*
 * Shows a paged order list on top of LoadMoreAdapter, which is handed the same list and the
 * activity. getItemView builds one order row holding a shortened date, a time, the two team names
 * and a status label from AppUtils. Finished, refunded and closed orders are drawn in light gray
 * and all others in gray.
 */
package com.telriro.luoxima.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telriro.luoxima.R;
import com.telriro.luoxima.model.response.user.RsOrderListModel.OrderListEntity;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.view.loadmore.LoadMoreAdapter;

import java.util.List;

public class OrderAdapter extends LoadMoreAdapter<OrderListEntity> {

    private Context context;

    private List<OrderListEntity> orders;

    public OrderAdapter(Context context, List<OrderListEntity> orders) {
        // The cast requires the context passed in to be an Activity; any other Context throws
        // ClassCastException.
        super((Activity) context, orders);
        this.context = context;
        this.orders = orders;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // With a null list the incoming convertView is returned unchanged, possibly null.
        if (orders != null) {
            if (null == convertView) {
                convertView = View.inflate(context, R.layout.list_item_order, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            OrderListEntity orderListEntity = orders.get(position);
            String orderTime = orderListEntity.getCreateTime();
            // createTime must hold at least 16 characters or substring throws; for a value shaped
            // yyyy-MM-dd HH:mm:ss, indices 2 to 10 give yy-MM-dd and 11 to 16 give HH:mm.
            viewHolder.mTvOrderDate.setText(orderTime.substring(2, 10));
            viewHolder.mTvOrderTime.setText(orderTime.substring(11, 16));
            viewHolder.mTvMatchTeam.setText(orderListEntity.getMasterName() + " vs " + orderListEntity.getGuestName());
            viewHolder.mTvOrderStatus.setText(AppUtils.getOrderStatusText(orderListEntity.getOrderStatus()));

            // The status must be non-null here; both colour branches are set because rows are
            // recycled.
            if (orderListEntity.getOrderStatus().equals("FINISHED") || orderListEntity.getOrderStatus().equals("REFUNDED") ||
                    orderListEntity.getOrderStatus().equals("CLOSED")) {
                viewHolder.mTvOrderStatus.setTextColor(context.getResources().getColor(R.color.light_gray));
            } else {
                viewHolder.mTvOrderStatus.setTextColor(context.getResources().getColor(R.color.gray));
            }
        }

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.tv_order_date)
        TextView mTvOrderDate;
        @Bind(R.id.tv_order_time)
        TextView mTvOrderTime;
        @Bind(R.id.tv_match_team)
        TextView mTvMatchTeam;
        @Bind(R.id.tv_order_status)
        TextView mTvOrderStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
