/*
 * Maps the send_find_password_code result onto the handler: a bare message with code 208 on
 * success, or SendFindPasswordCodeRequest.sendError on failure.
 */
package com.telriro.luoxima.request.auth;

import android.os.Message;

import com.telriro.luoxima.api.core.ApiCallback;

class SendFindPasswordCodeCallback implements ApiCallback {

    final SendFindPasswordCodeRequest request;

    SendFindPasswordCodeCallback(SendFindPasswordCodeRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(int errno, String error) {
        request.sendError(errno, error);
    }

    @Override
    public void onSuccess(String data) {
        // The response body is ignored, and only the what code signals success.
        Message.obtain(request.handler, 208).sendToTarget();
    }
}
