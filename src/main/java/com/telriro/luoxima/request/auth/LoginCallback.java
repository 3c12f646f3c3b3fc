/*
 * Handles the login response. On success it parses the body into RsLoginModel, stores the model on
 * the App singleton, and posts code 200 with the model as the message object. Failures go back
 * through LoginRequest.sendError.
 */
package com.telriro.luoxima.request.auth;

import android.os.Message;

import com.telriro.luoxima.App;
import com.telriro.luoxima.R;
import com.telriro.luoxima.api.core.ApiCallback;
import com.telriro.luoxima.model.response.RsLoginModel;
import com.telriro.luoxima.util.AppUtils;

class LoginCallback implements ApiCallback {
    final LoginRequest request;

    LoginCallback(LoginRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(int errno, String error) {
        request.sendError(errno, error);
    }

    @Override
    public void onSuccess(String data) {
        try {
            RsLoginModel rsLogin = AppUtils.fromJson(data, RsLoginModel.class);
            //Cache user inf
            App.getInstance().setLoginModel(rsLogin);
            // The model is cached before this message is posted, so App already holds it when the
            // handler processes 200; arg1 and arg2 are unused zeros.
            Message.obtain(request.handler, 200, 0, 0, rsLogin).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            // An exception from parsing or caching ends here and is reported as errno 505 with the
            // request_fail text, in place of the server's error.
            request.sendError(505, request.context.getString(R.string.request_fail));
        }
    }
}
