/*
 * Parses the s_get_express_info response into RsGetAddressListModel and posts it with code 310.
 * Failures go back through GetExpressInfoRequest.sendError.
 */
package com.telriro.luoxima.request.user;

import android.os.Message;

import com.telriro.luoxima.api.core.ApiCallback;
import com.telriro.luoxima.model.response.user.RsGetAddressListModel;
import com.telriro.luoxima.util.AppUtils;

class GetExpressInfoCallback implements ApiCallback {

    final GetExpressInfoRequest request;

    GetExpressInfoCallback(GetExpressInfoRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(int errno, String error) {
        request.sendError(errno, error);
    }

    @Override
    public void onSuccess(String data) {
        // There is no try block, so a parse exception leaves this method, and no 310 or error
        // message is posted.
        RsGetAddressListModel model = AppUtils.fromJson(data, RsGetAddressListModel.class);
        Message.obtain(request.handler, 310, model).sendToTarget();
    }
}
