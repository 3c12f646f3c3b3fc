/*
 * Sends the login action with the caller's fields, shows loadingView while RequestSender runs, and
 * lets LoginCallback post 200 or report a failure.
 */
package com.telriro.luoxima.request.auth;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

import java.util.Map;

public class LoginRequest extends BaseApi {

    public LoginRequest(Context context, Handler handler) {
        super(context, handler);
    }

    public void login(View loadingView, Map<String, String> params) {
        new RequestSender(context).setLoadingView(loadingView).request(putAct(params, "login"),
                new LoginCallback(this));
    }

    /**
     * LoginCallback uses this for server failures and for its own parse failures, which carry
     * errno 505; 201 is the failure code.
     */
    void sendError(int errno, String error) {
        sendMessage(201, errno, error);
    }
}
