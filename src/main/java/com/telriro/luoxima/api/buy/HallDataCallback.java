/*
 * Delivers the hall-data outcome. Failures go back through HallDataRequest.postError. Success data
 * is parsed into RsHallDataModel and posted to the request's handler as what 100, with the model
 * in obj.
 */
package com.telriro.luoxima.api.buy;

import android.os.Message;

import com.telriro.luoxima.api.core.ApiCallback;
import com.telriro.luoxima.model.response.buy.RsHallDataModel;
import com.telriro.luoxima.util.AppUtils;

class HallDataCallback implements ApiCallback {

	final HallDataRequest request;

	HallDataCallback(HallDataRequest request) {
		this.request = request;
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
		request.postError(statusCode, errorMessage);
	}

	@Override
	public void onSuccess(String data) {
		RsHallDataModel result = AppUtils.fromJson(data,
				RsHallDataModel.class);
		Message.obtain(request.handler, 100,
				result).sendToTarget();

	}
}
