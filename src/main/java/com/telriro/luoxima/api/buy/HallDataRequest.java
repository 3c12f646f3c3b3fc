/*
 * Sends the init action through RequestSender on a fresh map that holds no caller parameters.
 * Success reaches the handler as what 100 via HallDataCallback, and failure as what 101 with the
 * status code in arg1.
 */
package com.telriro.luoxima.api.buy;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

/**
 * 获取投注大厅数据
 */
public class HallDataRequest extends BaseApi {

  public HallDataRequest(Context context, Handler handler) {
    super(context, handler);
  }

  void postError(int code, String msg) {
    sendMessage(101, code, msg);
  }

  public void requestHallData(View progress) {
    new RequestSender(context).setLoadingView(progress).request(createActParams("init"),
        new HallDataCallback(this));
  }

}
