/*
 * Handles the register response the same way as login: it parses an RsLoginModel, caches it on App
 * and posts code 202. Failures go back through RegisterRequest.sendError.
 */
package com.telriro.luoxima.request.auth;

import android.os.Message;

import com.telriro.luoxima.App;
import com.telriro.luoxima.R;
import com.telriro.luoxima.api.core.ApiCallback;
import com.telriro.luoxima.model.response.RsLoginModel;
import com.telriro.luoxima.util.AppUtils;

class RegisterCallback implements ApiCallback {
    final RegisterRequest request;

    RegisterCallback(RegisterRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(int errno, String error) {
        request.sendError(errno, error);
    }

    @Override
    public void onSuccess(String data) {
        try {
            RsLoginModel loginModel = AppUtils.fromJson(data, RsLoginModel.class);
            //缓存用户信息
            App.getInstance().setLoginModel(loginModel);
            // The message carries no object, so the handler can reach the new account only through
            // what setLoginModel stored just before this post.
            Message.obtain(request.handler, 202).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            // Parse or caching exceptions are turned into errno 505 with the request_fail text,
            // which is then reported under failure code 203.
            request.sendError(505, request.context.getString(R.string.request_fail));
        }
    }
}
