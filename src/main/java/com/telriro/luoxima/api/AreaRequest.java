/*
 * Sends get_area with the caller's params through RequestSender. AreaCallback posts the result as
 * what 500, and postError sends what 501 with the status code in arg1 and the message in obj.
 */
package com.telriro.luoxima.api;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

import java.util.Map;

/**
 * 请求省市区数据
 */
public class AreaRequest extends BaseApi {

  public AreaRequest(Context context, Handler handler) {
    super(context, handler);
  }

  void postError(int code, String msg) {
    sendMessage(501, code, msg);
  }

  public void requestArea(View progress, Map<String, String> params) {
    new RequestSender(context).setLoadingView(progress).request(putAct(params, "get_area"),
        new AreaCallback(this));
  }

}
