/*
 * Delivers the get_team_match_list outcome. Failures go back through TeamMatchRequest.postError.
 * Success data is parsed into RsBuyMatchModel and posted to the request's handler as what 102,
 * with the model in obj.
 */
package com.telriro.luoxima.api.buy;

import android.os.Message;

import com.telriro.luoxima.api.core.ApiCallback;
import com.telriro.luoxima.model.response.buy.RsBuyMatchModel;
import com.telriro.luoxima.util.AppUtils;

class TeamMatchCallback implements ApiCallback {

	final TeamMatchRequest request;

	TeamMatchCallback(TeamMatchRequest request) {
		this.request = request;
	}

	@Override
	public void onFailure(int statusCode, String errorMessage) {
		request.postError(statusCode, errorMessage);
	}

	@Override
	public void onSuccess(String data) {
		RsBuyMatchModel result = AppUtils.fromJson(data,
				RsBuyMatchModel.class);
		Message.obtain(request.handler, 102,
				result).sendToTarget();

	}
}
