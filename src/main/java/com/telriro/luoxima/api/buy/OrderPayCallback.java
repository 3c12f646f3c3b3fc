/*
 * Delivers the s_pay_order outcome. Failures return through OrderPayRequest.postError. Success
 * data is parsed into RsOrderSubmitModel, the same model OrderSubmitCallback uses, and posted to
 * the handler as what 110.
 */
package com.telriro.luoxima.api.buy;

import android.os.Message;

import com.telriro.luoxima.api.core.ApiCallback;
import com.telriro.luoxima.model.response.buy.RsOrderSubmitModel;
import com.telriro.luoxima.util.AppUtils;

class OrderPayCallback implements ApiCallback {

	final OrderPayRequest request;

	OrderPayCallback(OrderPayRequest request) {
		this.request = request;
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
		request.postError(statusCode, errorMessage);
	}

	@Override
	public void onSuccess(String data) {
		RsOrderSubmitModel result = AppUtils.fromJson(data, RsOrderSubmitModel.class);
		Message.obtain(request.handler, 110,
				result).sendToTarget();

	}
}
