/*
 * Sends get_match_list_with_date with the caller's params. Results come back through
 * MatchListCallback as what 108, and errors as what 109 with the status code in arg1 and the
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
 * 获取对阵数据
 */
public class MatchListRequest extends BaseApi {

  public MatchListRequest(Context context, Handler handler) {
    super(context, handler);
  }

  void postError(int code, String msg) {
    sendMessage(109, code, msg);
  }

  public void requestMatchList(View progress, Map<String, String> params) {
    new RequestSender(context).setLoadingView(progress).request(putAct(params, "get_match_list_with_date"),
        new MatchListCallback(this));
  }

}
