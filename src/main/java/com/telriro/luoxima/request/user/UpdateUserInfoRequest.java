/*
 * Sends s_update_user_info with the caller's changed fields after addUserId has run on that map.
 * UpdateUserInfoCallback posts 302 on success.
 */
package com.telriro.luoxima.request.user;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

import java.util.Map;

public class UpdateUserInfoRequest extends BaseApi {

    public UpdateUserInfoRequest(Context context, Handler handler) {
        super(context, handler);
    }

    public void updateUserInfo(View loadingView, Map<String, String> params) {
        // The result is ignored, so the request depends on what addUserId does to params itself,
        // and it runs before putAct.
        addUserId(params);
        new RequestSender(context)
                .setLoadingView(loadingView)
                .request(
                        putAct(params, "s_update_user_info"),
                        new UpdateUserInfoCallback(this));
    }

    /**
     * Failure code 303 pairs with success code 302.
     */
    void sendError(int errno, String error) {
        sendMessage(303, errno, error);
    }

}
