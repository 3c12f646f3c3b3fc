/*
 * Receives WeChat's payment answer in the intent that starts or restarts this screen, lets the SDK
 * dispatch it to onResp, and then closes.
 */
package com.telriro.luoxima.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.util.wxpay.AppRegister;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat starts this screen with its answer to a payment. A paid answer reaches the pay screens
 * as the telriro.luoxima.broadcast broadcast with type wx_pay_success.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppRegister.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes getIntent return the newest answer when WeChat reuses a
        // running instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 is WeChat's success code; any other code, including a user cancel, shows
        // 支付未完成.
        if (resp.errCode == 0) {
            sendBroadcast(new Intent("telriro.luoxima.broadcast").putExtra("type", "wx_pay_success"));
        } else {
            ToastUtil.show("支付未完成");
        }
        // Finishing in both branches means this screen never stays on top after the answer.
        finish();
    }
}
