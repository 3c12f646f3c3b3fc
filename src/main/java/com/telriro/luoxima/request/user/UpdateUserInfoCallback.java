/*
 * Maps the s_update_user_info result onto the handler: a bare message with code 302 on success, or
 * UpdateUserInfoRequest.sendError on failure.
 */
package com.telriro.luoxima.request.user;

import android.os.Message;

import com.telriro.luoxima.api.core.ApiCallback;

class UpdateUserInfoCallback implements ApiCallback {

    final UpdateUserInfoRequest request;

    UpdateUserInfoCallback(UpdateUserInfoRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(int errno, String error) {
        request.sendError(errno, error);
    }

    @Override
    public void onSuccess(String data) {
        // The response body is not read, so a handler that needs fresh user data has to fetch it
        // separately.
        Message.obtain(request.handler, 302).sendToTarget();
    }
}
