/*
 * Parses the s_get_order_list response into RsOrderListModel and posts it with code 312. Failures
 * go back through GetOrderListRequest.sendError.
 */
package com.telriro.luoxima.request.user;

import android.os.Message;

import com.telriro.luoxima.api.core.ApiCallback;
import com.telriro.luoxima.model.response.user.RsOrderListModel;
import com.telriro.luoxima.util.AppUtils;

class GetOrderListCallback implements ApiCallback {

    final GetOrderListRequest request;

    GetOrderListCallback(GetOrderListRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(int errno, String error) {
        request.sendError(errno, error);
    }

    @Override
    public void onSuccess(String data) {
        // Parsing is not guarded, so an exception here ends onSuccess, and no 312 or error message
        // is posted.
        RsOrderListModel model = AppUtils.fromJson(data, RsOrderListModel.class);
        Message.obtain(request.handler, 312, model).sendToTarget();
    }
}
