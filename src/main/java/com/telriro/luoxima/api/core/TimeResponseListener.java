/*
 * Completes the first step of the two-step send. On status 200 it parses data into RsGetTimeModel,
 * stores the server time and the local fetch moment in App, and passes the saved params and
 * callback to sendRequest. Any other status goes straight to onFailure with errmsg, and any
 * exception reports 505.
 */
package com.telriro.luoxima.api.core;

import android.view.View;

import com.android.volley.Response;
import com.telriro.luoxima.App;
import com.telriro.luoxima.R;
import com.telriro.luoxima.model.response.RsGetTimeModel;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.util.Logger;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取系统时间回调监听器
 */

class TimeResponseListener implements Response.Listener<String> {

  final ApiCallback callback;

  final Map params;

  final RequestSender requestSender;

  TimeResponseListener(RequestSender requestSender, Map params, ApiCallback callback) {
    this.requestSender = requestSender;
    this.params = params;
    this.callback = callback;
  }

  public void handleResponse(String response) {
    if (requestSender.loadingView != null) {
      // Hidden here, the view is shown again by sendRequest when the time call succeeds.
      requestSender.loadingView.setVisibility(View.GONE);
    }

    Logger.info("url response:" + response);
    try {
      JSONObject json = new JSONObject(response);
      // Unlike ApiResponseListener, a 401 here does not clear the stored login or open
      // LoginActivity.
      if (json.optInt("status") == 200) {
    	  RsGetTimeModel timeModel=AppUtils.fromJson(json.optString("data"),RsGetTimeModel.class);
    	  App.getInstance().setServerTime(timeModel.getSysTime());
    	  App.getInstance().setServerTimeFetchedAt(System.currentTimeMillis());
          // 获取时间成功，发送实际请求
          requestSender.sendRequest(params, callback);
      } else {
        callback.onFailure(json.optInt("status"), json.optString("errmsg"));
      }
    } catch (Exception e) {
      e.printStackTrace();
      callback.onFailure(505, requestSender.context.getString(R.string.request_fail));
    }
  }

  @Override
  public void onResponse(String response) {
    handleResponse(response);
  }
}
