/*
 * Base for request classes. It holds the context and the handler that results go to, fills the
 * _act and user_id entries of parameter maps, and posts error messages.
 */
package com.telriro.luoxima.api.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.telriro.luoxima.App;
import com.telriro.luoxima.model.response.RsLoginModel;

import java.util.HashMap;
import java.util.Map;

public class BaseApi {

  public Context context;

  public Handler handler;

  public BaseApi(Context context, Handler handler) {
    this.context = context;
    this.handler = handler;
  }

  protected Map<String, String> createActParams(String act) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("_act", act);
    return params;
  }

  protected Map<String, String> addUserId(Map<String, String> params) {
    RsLoginModel user = App.getInstance().getLoginModel();
    // Without a login, user_id is an empty string, but the key is still present for buildUrl's
    // check.
    params.put("user_id", user == null ? "" : String.valueOf(user.getUserId()));
    return params;
  }

  protected Map<String, String> putAct(Map<String, String> params, String act) {
    params.put("_act", act);
    return params;
  }

  protected void sendMessage(int what, int errno, String error) {    
    // Errors carry the status code in arg1 and the text in obj; arg2 is 0.
    Message.obtain(handler, what, errno, 0, error).sendToTarget();
  }
}
