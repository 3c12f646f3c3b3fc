/*
 * Parses the s_update_express_info response into RsAddAddressModel, the same model used for
 * adding, and posts it with code 304. Failures go back through UpdateExpressInfoRequest.sendError.
 */
package com.telriro.luoxima.request.user;

import android.os.Message;

import com.telriro.luoxima.api.core.ApiCallback;
import com.telriro.luoxima.model.response.user.RsAddAddressModel;
import com.telriro.luoxima.util.AppUtils;

class UpdateExpressInfoCallback implements ApiCallback {

    final UpdateExpressInfoRequest request;

    UpdateExpressInfoCallback(UpdateExpressInfoRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(int errno, String error) {
        request.sendError(errno, error);
    }

    @Override
    public void onSuccess(String data) {
        // No try block guards fromJson, so a parse exception leaves onSuccess, and no 304 or error
        // message is posted.
        RsAddAddressModel model = AppUtils.fromJson(data, RsAddAddressModel.class);
        Message.obtain(request.handler, 304, model).sendToTarget();
    }
}
