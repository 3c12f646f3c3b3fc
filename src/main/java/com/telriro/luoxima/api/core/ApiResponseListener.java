/*
 * Interprets the server's JSON envelope for a signed request. After hiding the loading view and
 * logging the body, status 200 passes the data field string to onSuccess. Any other status goes to
 * onFailure with errmsg, and 401 first clears the stored login and opens LoginActivity. Any
 * exception becomes a 505 failure.
 */
package com.telriro.luoxima.api.core;

import android.view.View;

import com.android.volley.Response;
import com.telriro.luoxima.App;
import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.login.LoginActivity;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.util.Logger;

import org.json.JSONObject;

/**
 * 接口返回监听器
 */
class ApiResponseListener implements Response.Listener<String> {

  final ApiCallback callback;

  final RequestSender requestSender;

  ApiResponseListener(RequestSender requestSender, ApiCallback callback) {
    this.requestSender = requestSender;
    this.callback = callback;
  }

  public void handleResponse(String response) {
    if (requestSender.loadingView != null) {
      requestSender.loadingView.setVisibility(View.GONE);
    }

    Logger.info("url response:" + response);
    try {
      JSONObject json = new JSONObject(response);
      // optInt yields 0 when status is absent, so a body without a status takes the failure
      // branch.
      if (json.optInt("status") == 200) {
        callback.onSuccess(json.optString("data"));
      } else {
        if (json.optInt("status") == 401) { // 会话已失效
          App.getInstance().setLoginModel(null);
          AppUtils.startActivity(requestSender.context, LoginActivity.class);
        }  
        
        callback.onFailure(json.optInt("status"), json.optString("errmsg"));
      }
    } catch (Exception e) {
      // This also catches exceptions thrown inside callback.onSuccess, so the callback can then
      // receive onFailure after a started onSuccess.
      e.printStackTrace();
      callback.onFailure(505, requestSender.context.getString(R.string.request_fail));
    }
  }

  @Override
  public void onResponse(String response) {
    handleResponse(response);
  }
}
