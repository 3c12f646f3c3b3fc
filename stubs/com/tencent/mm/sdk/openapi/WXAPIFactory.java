/*
 * Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory), a billing and
 * sign-in service. Own code. The API it makes records the last request and the app id last
 * registered, and answers "not paid" (sendReq gives false). Only a test's own call to
 * answerPaid(true) makes a pay request answer paid: then it sends the broadcast the app's screens
 * wait for (telriro.luoxima.broadcast with type wx_pay_success), as the app's pay result would.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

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
                context.sendBroadcast(new Intent("telriro.luoxima.broadcast")
                        .putExtra("type", "wx_pay_success"));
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
