/*
 * Sends the register action with the caller's fields and shows loadingView while the request runs.
 * RegisterCallback handles the reply and posts 202 or reports a failure.
 */
package com.telriro.luoxima.request.auth;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

import java.util.Map;

public class RegisterRequest extends BaseApi {

    public RegisterRequest(Context context, Handler handler) {
        super(context, handler);
    }

    public void register(View loadingView, Map<String, String> params) {
        new RequestSender(context).setLoadingView(loadingView).request(putAct(params, "register"),
                new RegisterCallback(this));
    }

    /**
     * Failure code 203 pairs with success code 202; RegisterCallback passes in either the server's
     * errno or 505.
     */
    void sendError(int errno, String error) {
        sendMessage(203, errno, error);
    }

}
