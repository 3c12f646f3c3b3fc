/*
 * Builds signed GET requests and queues them through AppUtils.addRequest. request() checks
 * connectivity first. While the app has no cached server time, it sends a get_time call whose
 * TimeResponseListener stores the time and then calls sendRequest; otherwise it sends directly.
 * Signing fields are added to the caller's params map in place, then encoded into the query
 * string.
 */
package com.telriro.luoxima.api.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.telriro.luoxima.App;
import com.telriro.luoxima.R;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.util.Logger;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.util.sign.SignUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送请求
 */
public class RequestSender {

  /**
   * Static and shared by every instance; the first constructor call sets it, and nothing here
   * changes it afterwards.
   */
  private static volatile String baseUrl; // API base url

  Context context;

  View loadingView;

  public RequestSender(Context context) {
    this.context = context;

    initBaseUrl();
  }

  /**
   * 初始化API服务器地址
   */
  private void initBaseUrl() {
    if (baseUrl == null) {
      baseUrl = "http://lottery.example:8080/LotteryServ/mapi/";
    }

  }

  /**
   * 添加签名参数
   */
  private void addSignedParams(Map<String, String> params) {

    try {
      params.put("_pid", getAppPid());

      String timestamp = SignUtil.getStartTimestamp();
      if (timestamp == null) {
        timestamp = "20160101000000";
      }
      params.put("_timestamp", timestamp);
      params.put("_client", "AND" + AppUtils.getVersionName());
      params.put("_deviceid", AppUtils.getDeviceId());
      // Put last, once the other fields are in the map, so SignUtil.signParams sees them.
      params.put("_sign", SignUtil.signParams(params));
    } catch (PackageManager.NameNotFoundException e) {
      // If the package lookup fails, none of the signing fields are added and the request still
      // goes out.
      e.printStackTrace();
    }
  }

  private String getAppPid() throws PackageManager.NameNotFoundException {
    return context.getPackageManager()
        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
        .getString("APP_PID");
  }

  private String buildUrl(Map<String, String> params) {
    StringBuilder result = new StringBuilder();
    result.append(baseUrl);

    if (params != null) {
      // The session id is inserted as a ;jsessionid= path parameter only when params hold user_id
      // and a login exists, giving base;jsessionid=ID?key=value.
      if(params.containsKey("user_id")&&App.getInstance().getLoginModel()!=null)
        result.append(";jsessionid="+App.getInstance().getLoginModel().getSessionId()+"?");
      else
        result.append("?");

      // Keys and values are appended as given, without URL encoding, in the map's iteration order.
      for (Map.Entry<String, String> entry : params.entrySet()) {
        result.append(entry.getKey());
        result.append("=");
        result.append(entry.getValue());
        result.append("&");
      }
      // Drops the trailing &; an empty map leaves the URL ending in ?.
      if (params.size() > 0) {
        result.delete(result.length() - 1, result.length());
      }
    }

    // 日志中隐藏会话ID
    Logger.info("url request:" + result.toString().replaceFirst(";jsessionid=[^?]*", ";jsessionid=***"));
    return result.toString();
  }

  // 获取时间
  private void fetchServerTime(final Map<String, String> params, final ApiCallback callback) {
    if (loadingView != null) {
      loadingView.setVisibility(View.VISIBLE);
    }

    // A separate map keeps the caller's params unsigned until sendRequest handles them.
    Map<String, String> timeParams = new HashMap<String, String>();
    timeParams.put("_act", "get_time");
    addSignedParams(timeParams);
    StringRequest request = new StringRequest(buildUrl(timeParams), new TimeResponseListener(this, params, callback),
        new TimeErrorListener(this, callback));

    AppUtils.addRequest(context, request);
  }

  // 发送请求
  final void sendRequest(Map<String, String> params, final ApiCallback callback) {
    if (loadingView != null) {
      loadingView.setVisibility(View.VISIBLE);
    }

    addSignedParams(params);
    StringRequest request = new StringRequest(buildUrl(params), new ApiResponseListener(this, callback),
        new ApiErrorListener(this, callback));
    // 设置请求时间
    request.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1.0f));

    AppUtils.addRequest(context, request);
  }

  public RequestSender setLoadingView(View loadingView) {
    this.loadingView = loadingView;
    return this;
  }

  public void request(final Map<String, String> params, ApiCallback callback) {
    // 判断网络状态
    if (!AppUtils.isNetworkConnected()) {
      // With no connection the callback is never called, so the handler gets neither a result nor
      // an error message.
      ToastUtil.show(App.getInstance().getString(R.string.network_not_avaliable));
    } else {
      App app = App.getInstance();
      // Time is fetched only while none is cached; once stored, it is not refreshed here.
      if (app.getServerTime() == null || app.getServerTimeFetchedAt() <= 0) {
        fetchServerTime(params, callback);
      } else {
        sendRequest(params, callback);
      }
    }
  }
}
