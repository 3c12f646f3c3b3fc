/*
 * Turns the outcome of the find_password call into handler messages: failures go back through
 * FindPasswordRequest.sendError, and success posts a bare message whose what code is 206.
 */
package com.telriro.luoxima.request.auth;

import android.os.Message;

import com.telriro.luoxima.api.core.ApiCallback;

class FindPasswordCallback implements ApiCallback {

    final FindPasswordRequest request;

    FindPasswordCallback(FindPasswordRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(int errno, String error) {
        request.sendError(errno, error);
    }

    @Override
    public void onSuccess(String data) {
        // The response body is not read; only the 206 code tells the handler that the call
        // succeeded.
        Message.obtain(request.handler, 206).sendToTarget();
    }
}
