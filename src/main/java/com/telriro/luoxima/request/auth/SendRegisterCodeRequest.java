/*
 * Sends the send_register_code action with the caller's fields, shows loadingView while it runs,
 * and hands the reply to SendRegisterCodeCallback.
 */
package com.telriro.luoxima.request.auth;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

import java.util.Map;

public class SendRegisterCodeRequest extends BaseApi {

    public SendRegisterCodeRequest(Context context, Handler handler) {
        super(context, handler);
    }

    public void sendRegisterCode(View loadingView, Map<String, String> params) {
        new RequestSender(context).setLoadingView(loadingView).request(
                putAct(params, "send_register_code"),
                new SendRegisterCodeCallback(this));
    }

    /**
     * Failure code 205 pairs with success code 204 and forwards the callback's errno and text.
     */
    void sendError(int errno, String error) {
        sendMessage(205, errno, error);
    }

}
