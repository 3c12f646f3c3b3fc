/*
 * Receives a request's outcome: the data string on success, or a status code and a message on
 * failure.
 */
package com.telriro.luoxima.api.core;

/**
 * API请求返回监听器
 */
public interface ApiCallback {

  void onSuccess(String data);

  void onFailure(int statusCode, String errorMessage);

}
