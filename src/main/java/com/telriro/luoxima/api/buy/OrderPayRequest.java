/*
 * Sends s_pay_order for the logged-in user. Results arrive via OrderPayCallback as what 110, and
 * errors as what 111 with the status code in arg1.
 */
package com.telriro.luoxima.api.buy;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

import java.util.Map;

/**
 * 提交支付订单
 */
public class OrderPayRequest extends BaseApi {

  public OrderPayRequest(Context context, Handler handler) {
    super(context, handler);
  }

  void postError(int code, String msg) {
    sendMessage(111, code, msg);
  }

  public void payOrder(View progress, Map<String, String> params) {
    // Adding user_id also makes buildUrl put the session id into the URL when a login exists.
    addUserId(params);
    new RequestSender(context).setLoadingView(progress).request(putAct(params, "s_pay_order"),
        new OrderPayCallback(this));
  }

}
