package com.telriro.luoxima.pay;

import android.app.Activity;
import android.os.Handler;

import com.telriro.luoxima.model.response.buy.RsOrderSubmitModel;
import com.telriro.luoxima.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Pays an order through the WeChat SDK. WeChat answers through the app's WXPayEntryActivity,
 * which tells the screens of a paid answer by broadcast.
 */
public class WxPayHelper {

    private final Activity activity;

    /** The handler is not used: WeChat answers through WXPayEntryActivity. */
    public WxPayHelper(Activity activity, Handler handler) {
        this.activity = activity;
    }

    public void pay(RsOrderSubmitModel model) {
        RsOrderSubmitModel.WxpayParamEntity param = model.getWxpayParam();
        if (param == null) {
            ToastUtil.show("支付未完成");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, param.getAppId());
        api.registerApp(param.getAppId());

        PayReq req = new PayReq();
        req.appId = param.getAppId();
        req.partnerId = param.getPartnerId();
        req.prepayId = param.getPrepayId();
        req.nonceStr = param.getNonceStr();
        req.timeStamp = param.getTimeStamp();
        req.packageValue = param.getPackageValue();
        req.sign = param.getSign();
        if (!api.sendReq(req)) {
            ToastUtil.show("支付未完成");
        }
    }
}
