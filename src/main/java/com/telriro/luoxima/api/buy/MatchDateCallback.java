/*
 * Delivers the get_match_date outcome. Failures return through MatchDateRequest.postError. Success
 * data is parsed as a JSON array of strings and posted to the handler as what 106, with the
 * String[] in obj.
 */
package com.telriro.luoxima.api.buy;

import android.os.Message;

import com.telriro.luoxima.api.core.ApiCallback;
import com.telriro.luoxima.util.AppUtils;

class MatchDateCallback implements ApiCallback {

	final MatchDateRequest request;

	MatchDateCallback(MatchDateRequest request) {
		this.request = request;
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
		request.postError(statusCode, errorMessage);
	}

	@Override
	public void onSuccess(String data) {
		String[] result = AppUtils.fromJson(data, String[].class);
		Message.obtain(request.handler, 106,
				result).sendToTarget();

	}
}
