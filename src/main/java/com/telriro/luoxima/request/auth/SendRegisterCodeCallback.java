/*
 * Maps the send_register_code result onto the handler: a bare message with code 204 on success, or
 * SendRegisterCodeRequest.sendError on failure.
 */
package com.telriro.luoxima.request.auth;

import android.os.Message;

import com.telriro.luoxima.api.core.ApiCallback;

class SendRegisterCodeCallback implements ApiCallback {

    final SendRegisterCodeRequest request;

    SendRegisterCodeCallback(SendRegisterCodeRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(int errno, String error) {
        request.sendError(errno, error);
    }

    @Override
    public void onSuccess(String data) {
        // The response body is not parsed; code 204 alone signals success.
        Message.obtain(request.handler, 204).sendToTarget();
    }
}
