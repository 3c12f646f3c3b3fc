/*
 * Shows one order and lets the user pay it if still unpaid. Launch extras give the order id, the
 * caller's list index and summary fields, which are shown at once. A detail request (reply 314)
 * then refills every field and keeps the model. Tapping pay requests a payment (reply 110), which
 * is handed to the Alipay or WeChat Pay helper by channel. Success, either as handler code 1001 or
 * as a "wx_pay_success" broadcast, returns RESULT_OK with the index and status "BOOKED" and closes
 * the screen.
 */
package com.telriro.luoxima.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.ActivityHandler;
import com.telriro.luoxima.activity.BasicActivity;
import com.telriro.luoxima.model.response.buy.RsOrderSubmitModel;
import com.telriro.luoxima.model.response.user.RsOrderDetailModel;
import com.telriro.luoxima.pay.AlipayHelper;
import com.telriro.luoxima.pay.WxPayHelper;
import com.telriro.luoxima.api.buy.OrderPayRequest;
import com.telriro.luoxima.request.user.GetOrderDetailRequest;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.view.CommonTitleLayout;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailActivity extends BasicActivity {
    private OrderDetailHandler handler;
    @Bind(R.id.rl_title)
    CommonTitleLayout mRlTitle;
    @Bind(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @Bind(R.id.tv_ticket_number)
    TextView mTvTicketNumber;
    @Bind(R.id.tv_sum_money)
    TextView mTvSumMoney;
    @Bind(R.id.tv_order_time)
    TextView mTvOrderTime;
    @Bind(R.id.tv_order_id)
    TextView mTvOrderId;
    @Bind(R.id.tv_match_team)
    TextView mTvMatchTeam;
    @Bind(R.id.tv_match_time)
    TextView mTvMatchTime;
    @Bind(R.id.tv_match_address)
    TextView mTvMatchAddress;
    @Bind(R.id.tv_delivery_way)
    TextView mTvDeliveryWay;
    @Bind(R.id.tv_delivery_user_name)
    TextView mTvDeliveryUserName;
    @Bind(R.id.tv_delivery_contact_number)
    TextView mTvDeliveryContactNumber;
    @Bind(R.id.tv_delivery_address)
    TextView mTvDeliveryAddress;
    /**
     * Taken from the "order_id" extra; sent with both the detail request and the pay request.
     */
    private String orderId;

    /**
     * Position of this order in the caller's list, echoed back in the result so the caller can
     * update that entry.
     */
    private int orderIndex;
    @Bind(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    private AlipayHelper alipayHelper;
    private WxPayHelper wxPayHelper;
    /**
     * Null until reply 314 arrives; the Alipay branch needs it for the amount.
     */
    private RsOrderDetailModel orderDetail;

    /**
     * Registered in initView and unregistered in onDestroy, so each onCreate pairs with exactly
     * one unregister.
     */
    private UpdateReceiver updateReceiver;

    public OrderDetailActivity() {
        handler = new OrderDetailHandler(this);
    }

    /**
     * Status must be non-null, since equals is called on it. Only "UNPAID" shows the pay bar; any
     * other status hides it.
     */
    private void updateBottomBar(String orderStatus) {
        if (orderStatus.equals("UNPAID")) {
            mRlBottom.setVisibility(View.VISIBLE);
        } else {
            mRlBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the screen from the extras before the detail reply arrives. If there are no extras,
     * finish() only schedules the close. The pay helpers are still created and onCreate still goes
     * on to initView.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderIndex = bundle.getInt("index");

            orderId = bundle.getString("order_id");
            mTvOrderId.setText(orderId);
            mTvOrderStatus.setText(AppUtils.getOrderStatusText(bundle.getString("order_status")));
            mTvOrderTime.setText(bundle.getString("order_time"));
            // For example, master "A" and guest "B" show as "A vs B". A missing extra appears as
            // the text "null".
            mTvMatchTeam.setText(bundle.getString("master_name") + " vs " + bundle.getString("guest_name"));
            mTvMatchTime.setText(bundle.getString("match_time"));

            updateBottomBar(bundle.getString("order_status"));
        } else {
            finish();
        }

        alipayHelper = new AlipayHelper(this, handler);
        wxPayHelper = new WxPayHelper(this, handler);
    }

    private void initView() {
        initTitle();
        requestOrderDetail();
        // The receiver is registered after the detail request is sent. Both run on each create.
        registerUpdateReceiver();
    }

    private void initTitle() {
        mRlTitle.setTitle("订单详情");
    }

    private void registerUpdateReceiver() {
        updateReceiver = new UpdateReceiver();
        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action reaches the receiver; only the "type" extra decides what
        // it does.
        filter.addAction("telriro.luoxima.broadcast");
        registerReceiver(updateReceiver, filter);
    }

    private void requestOrderDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        new GetOrderDetailRequest(this, handler).getOrderDetail(getLoadingView(), params);
    }

    private void payOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        // The reply comes back to the handler as code 110 (created) or 111 (failed).
        new OrderPayRequest(this, handler).payOrder(getLoadingView(), params);
    }

    @OnClick(R.id.bt_pay)
    public void clickPayOrder() {
        payOrder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        // Must match the registerReceiver call in initView; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(updateReceiver);
    }

    /**
     * Reacts only to type "wx_pay_success", giving the same result as handler code 1001. This
     * inner class can reach orderIndex and finish() of the enclosing activity.
     */
    public class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            if (type != null && type.equals("wx_pay_success")) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", orderIndex);
                bundle.putString("status", "BOOKED");
                OrderDetailActivity.this.setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        }
    }

    private static class OrderDetailHandler extends ActivityHandler<OrderDetailActivity> {
        public OrderDetailHandler(OrderDetailActivity activity) {
            super(activity);
        }

        /**
         * Overwrites every field set from the extras with server values and re-evaluates the pay
         * bar from the fresh status.
         */
        private void fillOrderInfo(OrderDetailActivity activity, RsOrderDetailModel.OrderEntity order) {
            activity.updateBottomBar(order.getOrderStatus());

            activity.mTvOrderStatus.setText(AppUtils.getOrderStatusText(order.getOrderStatus()));
            activity.mTvTicketNumber.setText(order.getTicketNum() + "张");
            activity.mTvSumMoney.setText(String.valueOf(order.getTotalAmount()));
            activity.mTvOrderId.setText(order.getOrderId());
            activity.mTvOrderTime.setText(order.getCreateTime());
            activity.mTvMatchTeam.setText(order.getMasterName() + " vs " + order.getGuestName());
            activity.mTvMatchTime.setText(order.getMatchTime());
            activity.mTvMatchAddress.setText(order.getGymAddress());
            if (!TextUtils.isEmpty(order.getShippingNo())) {
                // With a tracking number the line reads "<carrier> 单号：<number>"; without one it
                // falls back to a fixed label.
                activity.mTvDeliveryWay.setText(order.getShippingName() + " 单号：" + order.getShippingNo());
            } else {
                activity.mTvDeliveryWay.setText("快递配送");
            }
            activity.mTvDeliveryUserName.setText(order.getConsignee());
            activity.mTvDeliveryContactNumber.setText(order.getTelephone());
            activity.mTvDeliveryAddress.setText(order.getAddress());
        }

        @Override
        protected void handleMessage(OrderDetailActivity activity, Message msg) {
            switch (msg.what) {
                // loading the order detail failed, obj holds the message
                case 315:
                    ToastUtil.show((String) msg.obj);
                    break;

                // order detail loaded
                case 314:
                    RsOrderDetailModel detail = (RsOrderDetailModel) msg.obj;
                    // Kept on the activity so a later Alipay payment can read the total amount.
                    activity.orderDetail = detail;

                    fillOrderInfo(activity, detail.getOrder());
                    break;

                // payment created, start the chosen pay channel
                case 110:
                    RsOrderSubmitModel model = (RsOrderSubmitModel) msg.obj;

                    // The Alipay check is made twice so the null-detail case is caught first. A
                    // channel other than "ALIP" or "WXP" falls through and nothing happens.
                    if (model.getPayChannel().equals("ALIP") && activity.orderDetail == null) {
                        // the amount comes from the order detail, which has not come back
                        ToastUtil.show("支付未完成");
                    } else if (model.getPayChannel().equals("ALIP")) {
                        RsOrderSubmitModel.AlipayParamEntity alipayParam = model.getAlipayParam();
                        // The total is turned into a string by concatenation. The array order (pay
                        // id, callback, partner, seller) is the order this code passes to
                        // AlipayHelper.pay.
                        activity.alipayHelper.pay("" + activity.orderDetail.getOrder().getTotalAmount(), new String[]{
                                model.getPayId(), alipayParam.getCallback(), alipayParam.getPartner(),
                                alipayParam.getSeller()});
                    } else if (model.getPayChannel().equals("WXP")) {
                        activity.wxPayHelper.pay(model);
                    }

                    break;

                // creating the payment failed
                case 111:
                    ToastUtil.show((String) msg.obj);
                    break;
                // order paid
                case 1001:
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", activity.orderIndex);
                    bundle.putString("status", "BOOKED");
                    activity.setResult(RESULT_OK, new Intent().putExtras(bundle));
                    activity.finish();
                    break;
                // result string from the Alipay helper
                case 1:
                    // The raw result string goes back to the Alipay helper, which was built with
                    // this same handler.
                    activity.alipayHelper.handleResult((String) msg.obj);
                    break;
            }
        }
    }
}
