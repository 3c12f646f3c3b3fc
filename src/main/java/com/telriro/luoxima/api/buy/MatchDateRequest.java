/*
 * Sends get_match_date with the caller's params through RequestSender. MatchDateCallback posts the
 * string array as what 106, and errors arrive as what 107 with the status code in arg1 and the
 * message in obj.
 */
package com.telriro.luoxima.api.buy;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

import java.util.Map;

/**
 * 获取赛程日期列表
 */
public class MatchDateRequest extends BaseApi {

  public MatchDateRequest(Context context, Handler handler) {
    super(context, handler);
  }

  void postError(int code, String msg) {
    sendMessage(107, code, msg);
  }

  public void requestMatchDates(View progress, Map<String, String> params) {
    new RequestSender(context).setLoadingView(progress).request(putAct(params, "get_match_date"),
        new MatchDateCallback(this));
  }

}
