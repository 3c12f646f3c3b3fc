/*
 * Runs the order payment step: it shows the order total, a delivery address and a choice of pay
 * method, then submits the order and starts payment. initData reads the order amount and the
 * ID-check flag from the intent and builds the pay-way list and helpers, and initPage fills the
 * views and asks the server for the user's default address. Results from the server and from the
 * pay helpers arrive as messages on one handler, which updates the shared address and fee fields
 * or starts the chosen payment. Payment ends either through handler message 1001 or through a
 * broadcast with type wx_pay_success; both set RESULT_OK and close the screen.
 */
package com.telriro.luoxima.activity.buy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telriro.luoxima.App;
import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.ActivityHandler;
import com.telriro.luoxima.activity.BasicActivity;
import com.telriro.luoxima.activity.user.AddressListActivity;
import com.telriro.luoxima.activity.user.EditInfoActivity;
import com.telriro.luoxima.adapter.buy.PayWayAdapter;
import com.telriro.luoxima.api.buy.OrderSubmitRequest;
import com.telriro.luoxima.request.user.GetUserInfoRequest;
import com.telriro.luoxima.pay.AlipayHelper;
import com.telriro.luoxima.pay.WxPayHelper;
import com.telriro.luoxima.model.SelectModel;
import com.telriro.luoxima.model.response.RsLoginModel;
import com.telriro.luoxima.model.response.buy.RsOrderSubmitModel;
import com.telriro.luoxima.model.response.user.RsUserInfoModel;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.util.sign.SignUtil;
import com.telriro.luoxima.view.CommonTitleLayout;
import com.telriro.luoxima.view.HeightExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BuyThirdActivity extends BasicActivity {

    /**
     * PAY_NAMES and PAY_CHANNELS are parallel: the list row at index i shows PAY_NAMES[i], and
     * submitOrder sends PAY_CHANNELS[i] as pay_way, so both arrays must keep the same order and
     * length.
     */
    private static final String PAY_NAMES[] = {"支付宝", "微信支付"};
    private static final String PAY_CHANNELS[] = {"ALIP", "WXP"};

    @Bind(R.id.rl_title)
    CommonTitleLayout mRlTitle;

    @Bind(R.id.tv_express_username)
    TextView mTvExpressUsername;
    @Bind(R.id.tv_express_contact)
    TextView mTvExpressContact;
    @Bind(R.id.tv_express_address_region)
    TextView mTvExpressAddressRegion;
    @Bind(R.id.tv_express_address)
    TextView mTvExpressAddress;

    @Bind(R.id.tv_express_fee)
    TextView mTvExpressFee;

    @Bind(R.id.lv_pay_way_list)
    HeightExpandableListView mLvPayWayList;

    @Bind(R.id.tv_sum_money)
    TextView mTvSumMoney;

    @Bind(R.id.tv_modify_address)
    TextView mTvModifyAddress;

    // 数据相关

    private float orderMoney;

    /**
     * These address fields hold the address currently shown; applyAddress or onActivityResult
     * fills them, and submitOrder sends them with the order.
     */
    private String consignee;
    private String consigneeTelephone;
    private String addressArea;
    private String addressDetail;
    /**
     * deliveryFee is added to orderMoney both for the shown total and for the Alipay amount, so it
     * must change whenever the address changes.
     */
    private float deliveryFee;

    /**
     * payWayList is shared with payWayAdapter and read by submitOrder, which takes the first row
     * marked selected.
     */
    List<SelectModel> payWayList;
    PayWayAdapter payWayAdapter;

    /**
     * Set from the need_auth extra; when true, validateOrder also requires a real name and an ID
     * card number on the logged-in user.
     */
    private boolean needAuth;

    // 收货地址 id，-1 表示尚未设置地址
    private int addressId = -1;

    /**
     * Both helpers are given this activity's handler; the Alipay raw result is handed back to
     * alipayHelper under message 1.
     */
    private AlipayHelper alipayHelper;
    private WxPayHelper wxPayHelper;

    /**
     * Registered in initPage and unregistered in onDestroy; it must exist before onDestroy runs.
     */
    private UpdateReceiver updateReceiver;

    /**
     * Created during field initialization, before onCreate, so initData and the requests can
     * already pass it along.
     */
    private BuyThirdHandler handler = new BuyThirdHandler(this);

    /**
     * Handles every asynchronous result by msg.what; ActivityHandler passes the activity into
     * handleMessage, and codes not listed here are ignored.
     */
    private static class BuyThirdHandler extends ActivityHandler<BuyThirdActivity> {

        public BuyThirdHandler(BuyThirdActivity activity) {
            super(activity);
        }

        @Override
        protected void handleMessage(BuyThirdActivity activity, Message msg) {
            switch (msg.what) {
                // 获取用户信息成功
                case 300:
                    activity.applyAddress((RsUserInfoModel) msg.obj);
                    break;
                // 获取用户信息失败
                case 301:
                    ToastUtil.show((String) msg.obj);
                    break;
                // 提交订单成功，按支付渠道发起支付
                case 104:
                    RsOrderSubmitModel orderData = (RsOrderSubmitModel) msg.obj;
                    // The order response decides the channel: for ALIP the pay id, callback,
                    // partner and seller are passed in that order; for WXP the whole response goes
                    // to the WeChat helper; any other value does nothing.
                    if (orderData.getPayChannel().equals("ALIP")) {
                        RsOrderSubmitModel.AlipayParamEntity alipayParam = orderData.getAlipayParam();
                        String[] aliPayParams = new String[]{orderData.getPayId(),
                                alipayParam.getCallback(), alipayParam.getPartner(),
                                alipayParam.getSeller()};
                        // The amount is recomputed from local fields, not read from the response,
                        // so orderMoney 99.0 plus deliveryFee 12.0 gives "111.0"; Locale.CHINA
                        // keeps '.' as the decimal separator.
                        activity.alipayHelper.pay(
                                String.format(Locale.CHINA, "%.1f", activity.orderMoney + activity.deliveryFee),
                                aliPayParams);
                    } else if (orderData.getPayChannel().equals("WXP")) {
                        activity.wxPayHelper.pay(orderData);
                    }
                    break;
                // 提交订单失败
                case 105:
                    ToastUtil.show((String) msg.obj);
                    break;
                // 支付宝返回结果
                case 1:
                    activity.alipayHelper.handleResult((String) msg.obj);
                    break;
                // 支付成功
                case 1001:
                    ToastUtil.show("付款成功");
                    // Reports success to the calling activity before closing, the same as the
                    // WeChat broadcast path in UpdateReceiver.
                    activity.setResult(RESULT_OK);
                    activity.finish();
                    break;
            }
        }

    }

    /**
     * A null result or one without a default address resets to the no-address state, with
     * addressId -1 and a fee of 0; otherwise it copies the default address. The mode shown then
     * follows addressId, so a default address whose id is -1 is also shown as missing. The total
     * is refreshed last so that it includes the new fee.
     */
    private void applyAddress(RsUserInfoModel userInfoData) {
        if (userInfoData == null || userInfoData.getDefaultAddress() == null) {
            addressId = -1;
            consignee = "";
            consigneeTelephone = "";
            addressArea = "";
            addressDetail = "";
            deliveryFee = 0;
        } else {
            RsUserInfoModel.DefaultAddressEntity addressEntity = userInfoData.getDefaultAddress();
            addressId = addressEntity.getAddressId();
            consignee = addressEntity.getConsignee();
            consigneeTelephone = addressEntity.getTelephone();
            addressArea = addressEntity.getAddressArea();
            addressDetail = addressEntity.getAddress();
            deliveryFee = addressEntity.getDeliveryFee();
        }
        if (addressId == -1) {
            // 新增
            mTvModifyAddress.setText("新增>");
            mTvExpressAddress.setText("未有快递地址");
            mTvExpressUsername.setVisibility(View.GONE);
            mTvExpressContact.setVisibility(View.GONE);
            mTvExpressAddressRegion.setVisibility(View.GONE);
        } else {
            // 更改
            mTvModifyAddress.setText("更改>");
            mTvExpressAddress.setText(addressDetail);
            mTvExpressUsername.setVisibility(View.VISIBLE);
            mTvExpressContact.setVisibility(View.VISIBLE);
            mTvExpressAddressRegion.setVisibility(View.VISIBLE);
        }
        // The texts are always set, even to empty strings while the views are hidden, so the views
        // never keep stale values.
        mTvExpressUsername.setText(consignee);
        mTvExpressContact.setText(consigneeTelephone);
        mTvExpressAddressRegion.setText(addressArea);
        // The fee is joined as a float, so 10 shows as "快递费 10.0 元".
        mTvExpressFee.setText("快递费 " + deliveryFee + " 元");
        refreshSumMoney();
    }

    /**
     * finish() does not return from this method, so without extras the pay-way list and helpers
     * are still built, and onCreate still goes on to initPage.
     */
    private void initData() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            orderMoney = extra.getFloat("order_money");
            needAuth = extra.getBoolean("need_auth");
        } else {
            finish();
        }

        payWayList = new ArrayList<>();
        for (int i = 0; i < PAY_NAMES.length; i++) {
            SelectModel model = new SelectModel();
            model.setIsSelected(false);
            model.setContent(PAY_NAMES[i]);
            payWayList.add(model);
        }
        // The first pay way starts out selected, so that a selection is visible before the user
        // taps anything.
        if (payWayList.size() > 0) {
            payWayList.get(0).setIsSelected(true);
        }

        alipayHelper = new AlipayHelper(this, handler);
        wxPayHelper = new WxPayHelper(this, handler);
    }

    /**
     * The total is drawn first with a fee of 0; the user-info request then replies as message 300
     * or 301, and applyAddress redraws the total with the real fee.
     */
    private void initPage() {
        initTitle();
        initPayWayList();
        refreshSumMoney();
        requestPayInfo();
        registerUpdateReceiver();
    }

    private void initTitle() {
        mRlTitle.setTitle("订单支付");
    }

    private void initPayWayList() {
        payWayAdapter = new PayWayAdapter(this, payWayList);
        mLvPayWayList.setAdapter(payWayAdapter);
        mLvPayWayList.setOnItemClickListener(new BuyThirdItemClickListener(this));
    }

    /**
     * The receiver listens for this one action string for the whole life of the activity.
     */
    private void registerUpdateReceiver() {
        updateReceiver = new UpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("telriro.luoxima.broadcast");
        this.registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * An inner (non-static) class, so it can call the activity's setResult and finish; broadcasts
     * with any other type, or with no type, are ignored.
     */
    public class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            if (type != null && type.equals("wx_pay_success")) {
                ToastUtil.show("付款成功");
                BuyThirdActivity.this.setResult(RESULT_OK);
                BuyThirdActivity.this.finish();
            }
        }
    }


    /**
     * Shown with one decimal, for example orderMoney 88.0 plus a fee of 5.5 gives "93.5".
     */
    private void refreshSumMoney() {
        mTvSumMoney.setText(String.format(Locale.CHINA, "%.1f", orderMoney + deliveryFee));
    }

    /**
     * Returns false with a toast on the first failing check. With no address it opens the address
     * list for a result, using request code 100 as clickModifyAddress does. Otherwise, when
     * needAuth is set and the login model lacks a real name or an ID card number, it opens
     * EditInfoActivity without waiting for a result. The ID check is skipped while the address is
     * missing.
     */
    private boolean validateOrder() {
        boolean result = true;
        String msg = null;
        if (addressId == -1) {
            // 未填写收货地址
            msg = "请填写收货地址";
            Bundle bundle = new Bundle();
            bundle.putInt("address_id", addressId);
            bundle.putBoolean("is_select", true);
            AppUtils.startActivityForResultWithExtras(this, AddressListActivity.class, bundle, 100);
        } else if (needAuth) {
            // 缺少身份证信息
            RsLoginModel loginModel = App.getInstance().getLoginModel();
            if (TextUtils.isEmpty(loginModel.getRealname()) || TextUtils.isEmpty(loginModel.getIdcard())) {
                msg = "此订单需要完善身份证信息";
                AppUtils.startActivity(this, EditInfoActivity.class);
            }
        }
        if (msg != null) {
            ToastUtil.show(msg);
            result = false;
        }
        return result;
    }

    /**
     * The reply comes back to the handler as message 300 on success or 301 on failure.
     */
    private void requestPayInfo() {
        GetUserInfoRequest request = new GetUserInfoRequest(this, handler);
        request.getUserInfo(getLoadingView());
    }

    /**
     * Uses the first selected pay way, or index 0 if none is selected. The ticket details are read
     * again from the same intent extras; the price is formatted to one decimal and the count as an
     * integer, for example 280.0 and 2 give "280.0" and "2". Without extras all four are sent as
     * empty strings.
     */
    private void submitOrder() {
        int payWayIndex = 0;
        for (int i = 0; i < payWayList.size(); i++) {
            if (payWayList.get(i).isSelected()) {
                payWayIndex = i;
                break;
            }
        }

        String priceId, ticketPrice, ticketNum, matchId;
        priceId = "";
        ticketPrice = "";
        ticketNum = "";
        matchId = "";

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            priceId = extra.getString("price_id");
            // A missing price_money or ticket_num key reads as 0, which is sent as "0.0" and "0".
            ticketPrice = String.format(Locale.CHINA, "%.1f", extra.getFloat("price_money"));
            ticketNum = String.format(Locale.CHINA, "%d", extra.getInt("ticket_num"));
            matchId = extra.getString("match_id");
        }
        Map<String, String> params = new HashMap<>();
        params.put("match_id", matchId);
        params.put("mp_id", priceId);
        params.put("ticket_price", ticketPrice);
        params.put("ticket_num", ticketNum);
        // addressId is sent as text, so "-1" would mean no address; the name, phone and street are
        // URL-encoded, and addressArea is not sent.
        params.put("express_id", String.valueOf(addressId));
        params.put("express_consignee", SignUtil.urlEncode(consignee));
        params.put("express_telephone", SignUtil.urlEncode(consigneeTelephone));
        params.put("express_address", SignUtil.urlEncode(addressDetail));
        params.put("pay_way", PAY_CHANNELS[payWayIndex]);

        // The reply comes back as message 104, which starts payment, or 105, which shows the
        // error.
        OrderSubmitRequest request = new OrderSubmitRequest(this, handler);
        request.submitOrder(getLoadingView(), params);
    }

    /**
     * Submits only when validateOrder passes; a failed check has already shown its message and
     * opened the screen that fixes it.
     */
    @OnClick(R.id.bt_buy)
    public void clickBuy() {
        if (validateOrder()) {
            submitOrder();
        }
    }

    /**
     * Opens the address list in selection mode with the current id (-1 if none); the choice
     * returns through onActivityResult under request code 100.
     */
    @OnClick(R.id.tv_modify_address)
    public void clickModifyAddress() {
        Bundle bundle = new Bundle();
        bundle.putInt("address_id", addressId);
        bundle.putBoolean("is_select", true);
        AppUtils.startActivityForResultWithExtras(this, AddressListActivity.class, bundle, 100);
    }

    /**
     * Only request 100 with RESULT_OK and data is applied; it copies the returned address into the
     * fields and views, switches to change mode and refreshes the total. A cancelled pick keeps
     * the previous address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            Bundle bundle = data == null ? null : data.getExtras();
            if (resultCode == RESULT_OK && data != null) {
                addressId = bundle.getInt("address_id");
                consignee = bundle.getString("username");
                consigneeTelephone = bundle.getString("user_number");
                addressArea = bundle.getString("address_region");
                addressDetail = bundle.getString("address");
                deliveryFee = bundle.getFloat("express_fee");

                mTvModifyAddress.setText("更改>");
                mTvExpressUsername.setText(consignee);
                mTvExpressContact.setText(consigneeTelephone);
                mTvExpressAddressRegion.setText(addressArea);
                mTvExpressAddress.setText(addressDetail);
                mTvExpressFee.setText("快递费 " + deliveryFee + " 元");

                mTvExpressUsername.setVisibility(View.VISIBLE);
                mTvExpressContact.setVisibility(View.VISIBLE);
                mTvExpressAddressRegion.setVisibility(View.VISIBLE);
                refreshSumMoney();
            }
        }
    }


    /**
     * Views are bound before initData and initPage, because initPage and the handler's callbacks
     * write to the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_third);
        ButterKnife.bind(this);

        initData();
        initPage();
    }

    /**
     * The unregister call pairs with registerUpdateReceiver in initPage.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        unregisterReceiver(updateReceiver);
    }
}
