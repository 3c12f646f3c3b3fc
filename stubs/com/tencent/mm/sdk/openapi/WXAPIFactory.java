/*
 * Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory), a billing and
 * sign-in service. Own code. The API it makes records the last request and the app id last
 * registered, and answers "not paid" (sendReq gives false). Only a test's own call to
 * answerPaid(true) makes a pay request answer paid: then, as WeChat does, it starts the paying
 * app's <package>.wxapi.WXPayEntryActivity with a response of error code 0, which handleIntent
 * hands to the app's handler.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    /** The intent extra that carries a response's error code. */
    public static final String EXTRA_ERR_CODE = "stub_wxapi_resp_err_code";

    private static volatile boolean paid;
    private static volatile BaseReq lastRequest;
    private static volatile String registeredAppId;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                registeredAppId = appId;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastRequest = req;
                if (!paid || !(req instanceof PayReq)) {
                    return false;
                }
                context.startActivity(new Intent()
                        .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(EXTRA_ERR_CODE, 0));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                handler.onResp(resp);
                return true;
            }
        };
    }

    /** Test hook: the answer of later pay requests. Default false (not paid). */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /** Test hook: the last request sent, or null. */
    public static BaseReq lastRequest() {
        return lastRequest;
    }

    /** Test hook: the app id last given to registerApp (or null), forgetting it. */
    public static String takeRegisteredAppId() {
        String appId = registeredAppId;
        registeredAppId = null;
        return appId;
    }
}
