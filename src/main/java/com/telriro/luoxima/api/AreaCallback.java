/*
 * Delivers the get_area outcome. Failures return through AreaRequest.postError. Success data is
 * parsed into GetAddressRegionModel and posted to the request's handler as what 500, with the
 * model in obj.
 */
package com.telriro.luoxima.api;

import android.os.Message;

import com.telriro.luoxima.api.core.ApiCallback;
import com.telriro.luoxima.model.response.GetAddressRegionModel;
import com.telriro.luoxima.util.AppUtils;

class AreaCallback implements ApiCallback {

  final AreaRequest request;

  AreaCallback(AreaRequest request) {
    this.request = request;
  }

  @Override
  public void onFailure(int statusCode, String errorMessage) {
    request.postError(statusCode, errorMessage);
  }

  @Override
  public void onSuccess(String data) {
    GetAddressRegionModel result = AppUtils.fromJson(data, GetAddressRegionModel.class);
    Message.obtain(request.handler, 500, result).sendToTarget();

  }
}
