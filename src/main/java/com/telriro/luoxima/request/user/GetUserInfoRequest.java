/*
 * Fetches the current user's info without caller fields: createActParams builds the map for
 * s_get_user_info, and the map returned by addUserId is sent.
 */
package com.telriro.luoxima.request.user;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

public class GetUserInfoRequest extends BaseApi {

    public GetUserInfoRequest(Context context, Handler handler) {
        super(context, handler);
    }

    public void getUserInfo(View loadingView) {
        new RequestSender(context)
                .setLoadingView(loadingView)
                .request(
                        addUserId(createActParams("s_get_user_info")),
                        new GetUserInfoCallback(this));
    }

    /**
     * Failure code 301 pairs with success code 300.
     */
    void sendError(int errno, String error) {
        sendMessage(301, errno, error);
    }

}
