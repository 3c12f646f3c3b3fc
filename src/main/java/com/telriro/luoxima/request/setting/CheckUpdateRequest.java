/*
 * Sends check_update with parameters it builds itself: the device type and the app's version name.
 * CheckUpdateCallback posts 502 with the parsed model or reports a failure.
 */
package com.telriro.luoxima.request.setting;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;
import com.telriro.luoxima.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class CheckUpdateRequest extends BaseApi {

    public CheckUpdateRequest(Context context, Handler handler) {
        super(context, handler);
    }

    public void checkUpdate(View loadingView) {
        // A fresh map is built on each call, so no caller fields are sent, and unlike the user
        // requests no user id is added.
        Map<String, String> params = new HashMap<>();
        params.put("dev_type", "android");
        params.put("version", AppUtils.getVersionName());
        new RequestSender(context).setLoadingView(loadingView).request(
                putAct(params, "check_update"),
                new CheckUpdateCallback(this));
    }


    /**
     * Failure code 503 pairs with success code 502; CheckUpdateCallback also uses it for parse
     * failures with errno 505.
     */
    void sendError(int errno, String error) {
        sendMessage(503, errno, error);
    }
}
