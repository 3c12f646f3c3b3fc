/*
 * Delivers the get_match_list_with_date outcome. Failures go back through
 * MatchListRequest.postError. Success data is parsed into RsMatchDateModel and posted to the
 * request's handler as what 108, with the model in obj.
 */
package com.telriro.luoxima.api.buy;

import android.os.Message;

import com.telriro.luoxima.api.core.ApiCallback;
import com.telriro.luoxima.model.response.buy.RsMatchDateModel;
import com.telriro.luoxima.util.AppUtils;

class MatchListCallback implements ApiCallback {

	final MatchListRequest request;

	MatchListCallback(MatchListRequest request) {
		this.request = request;
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
		request.postError(statusCode, errorMessage);
	}

	@Override
	public void onSuccess(String data) {
		RsMatchDateModel result = AppUtils.fromJson(data, RsMatchDateModel.class);
		Message.obtain(request.handler, 108,
				result).sendToTarget();

	}
}
