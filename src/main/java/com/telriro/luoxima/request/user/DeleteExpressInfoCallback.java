/*
 * Maps the s_delete_express_info result onto the handler: a bare message with code 308 on success,
 * or DeleteExpressInfoRequest.sendError on failure.
 */
package com.telriro.luoxima.request.user;

import android.os.Message;

import com.telriro.luoxima.api.core.ApiCallback;

class DeleteExpressInfoCallback implements ApiCallback {

    final DeleteExpressInfoRequest request;

    DeleteExpressInfoCallback(DeleteExpressInfoRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(int errno, String error) {
        request.sendError(errno, error);
    }

    @Override
    public void onSuccess(String data) {
        // The response body is ignored; code 308 alone tells the handler that the delete
        // succeeded.
        Message.obtain(request.handler, 308).sendToTarget();
    }
}
