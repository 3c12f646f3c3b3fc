/*
 * Sends s_submit_order for the current user. Results arrive via OrderSubmitCallback as what 104,
 * and errors as what 105 with the status code in arg1.
 */
package com.telriro.luoxima.api.buy;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

import java.util.Map;

/**
 * 提交投注订单
 */
public class OrderSubmitRequest extends BaseApi {

  public OrderSubmitRequest(Context context, Handler handler) {
    super(context, handler);
  }

  void postError(int code, String msg) {
    sendMessage(105, code, msg);
  }

  public void submitOrder(View progress, Map<String, String> params) {
    // Runs before request(), so user_id is already in the map when it is signed and when buildUrl
    // decides whether to add the session id.
    addUserId(params);
    new RequestSender(context).setLoadingView(progress).request(putAct(params, "s_submit_order"),
        new OrderSubmitCallback(this));
  }

}
