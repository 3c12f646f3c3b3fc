/*
 * Handles a transport error on the get_time request. It hides the loading view, logs the error,
 * and fails the original callback with 505 and request_fail, so the real request is never sent.
 */
package com.telriro.luoxima.api.core;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telriro.luoxima.R;
import com.telriro.luoxima.util.Logger;

class TimeErrorListener implements Response.ErrorListener {

  final ApiCallback callback;

  final RequestSender requestSender;

  TimeErrorListener(RequestSender requestSender, ApiCallback callback) {
    this.requestSender = requestSender;
    this.callback = callback;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    if (requestSender.loadingView != null) {
      requestSender.loadingView.setVisibility(View.GONE);
    }

    Logger.info("url response:" + error.getMessage());
    callback.onFailure(505, requestSender.context.getString(R.string.request_fail));
  }

}
