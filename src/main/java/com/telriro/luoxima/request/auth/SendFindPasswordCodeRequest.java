/*
 * Asks the server to send a find-password code using the caller's fields, and shows loadingView
 * while the request runs. SendFindPasswordCodeCallback posts 208 on success.
 */
package com.telriro.luoxima.request.auth;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

import java.util.Map;

public class SendFindPasswordCodeRequest extends BaseApi {

    public SendFindPasswordCodeRequest(Context context, Handler handler) {
        super(context, handler);
    }

    public void sendFindPasswordCode(View loadingView, Map<String, String> params) {
        new RequestSender(context)
                .setLoadingView(loadingView)
                .request(
                        putAct(params, "send_find_password_code"),
                        new SendFindPasswordCodeCallback(this));
    }

    /**
     * Failure code 209 pairs with success code 208; the errno and message from the callback are
     * passed on unchanged.
     */
    void sendError(int errno, String error) {
        sendMessage(209, errno, error);
    }

}
