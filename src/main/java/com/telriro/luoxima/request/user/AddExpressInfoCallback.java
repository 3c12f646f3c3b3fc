/*
 * Parses the s_add_express_info response into RsAddAddressModel and posts it with code 306.
 * Failures go back through AddExpressInfoRequest.sendError.
 */
package com.telriro.luoxima.request.user;

import android.os.Message;

import com.telriro.luoxima.api.core.ApiCallback;
import com.telriro.luoxima.model.response.user.RsAddAddressModel;
import com.telriro.luoxima.util.AppUtils;

class AddExpressInfoCallback implements ApiCallback {

    final AddExpressInfoRequest request;

    AddExpressInfoCallback(AddExpressInfoRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(int errno, String error) {
        request.sendError(errno, error);
    }

    @Override
    public void onSuccess(String data) {
        // fromJson is not wrapped in a try block, so anything it throws leaves onSuccess, and
        // neither 306 nor an error message is posted.
        RsAddAddressModel rsAddAddress = AppUtils.fromJson(data, RsAddAddressModel.class);
        Message.obtain(request.handler, 306, rsAddAddress).sendToTarget();
    }
}
