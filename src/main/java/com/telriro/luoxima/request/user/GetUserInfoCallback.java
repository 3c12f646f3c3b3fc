/*
 * Parses the s_get_user_info response into RsUserInfoModel and posts it with code 300. Failures go
 * back through GetUserInfoRequest.sendError.
 */
package com.telriro.luoxima.request.user;

import android.os.Message;

import com.telriro.luoxima.api.core.ApiCallback;
import com.telriro.luoxima.model.response.user.RsUserInfoModel;
import com.telriro.luoxima.util.AppUtils;

class GetUserInfoCallback implements ApiCallback {

    final GetUserInfoRequest request;

    GetUserInfoCallback(GetUserInfoRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(int errno, String error) {
        request.sendError(errno, error);
    }

    @Override
    public void onSuccess(String data) {
        RsUserInfoModel rsUserInfo = AppUtils.fromJson(data, RsUserInfoModel.class);
        // arg1 and arg2 are unused zeros, and the model travels as the message object; a parse
        // exception is not caught here.
        Message.obtain(request.handler, 300, 0, 0, rsUserInfo).sendToTarget();
    }
}
