/*
 * Sends get_team_match_list with the caller's params through RequestSender. TeamMatchCallback
 * posts the model as what 102, and postError sends what 103 with the status code in arg1 and the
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
 * 获取可投注对阵
 */
public class TeamMatchRequest extends BaseApi {

  public TeamMatchRequest(Context context, Handler handler) {
    super(context, handler);
  }

  void postError(int code, String msg) {
    sendMessage(103, code, msg);
  }

  public void requestTeamMatches(View progress, Map<String, String> params) {
    new RequestSender(context).setLoadingView(progress).request(putAct(params, "get_team_match_list"),
        new TeamMatchCallback(this));
  }

}
