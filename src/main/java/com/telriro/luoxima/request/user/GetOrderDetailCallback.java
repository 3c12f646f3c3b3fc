/*
 * Parses the s_get_order_detail response into RsOrderDetailModel and posts it with code 314.
 * Failures go back through GetOrderDetailRequest.sendError.
 */
package com.telriro.luoxima.request.user;

import android.os.Message;

import com.telriro.luoxima.api.core.ApiCallback;
import com.telriro.luoxima.model.response.user.RsOrderDetailModel;
import com.telriro.luoxima.util.AppUtils;

class GetOrderDetailCallback implements ApiCallback {

    final GetOrderDetailRequest request;

    GetOrderDetailCallback(GetOrderDetailRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(int errno, String error) {
        request.sendError(errno, error);
    }

    @Override
    public void onSuccess(String data) {
        // fromJson is not inside a try block, so a parse exception escapes onSuccess, and no 314
        // or error message is posted.
        RsOrderDetailModel model = AppUtils.fromJson(data, RsOrderDetailModel.class);
        Message.obtain(request.handler, 314, model).sendToTarget();
    }
}
