/*
 * Fetches the express info list without any caller fields: the map comes from createActParams, and
 * the map returned by addUserId is what gets sent.
 */
package com.telriro.luoxima.request.user;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

public class GetExpressInfoRequest extends BaseApi {

    public GetExpressInfoRequest(Context context, Handler handler) {
        super(context, handler);
    }

    public void getExpressInfo(View loadingView) {
        // Here the map returned by addUserId is sent, unlike the other user requests, which ignore
        // its result.
        new RequestSender(context).setLoadingView(loadingView).request(
                addUserId(createActParams("s_get_express_info")),
                new GetExpressInfoCallback(this));
    }

    /**
     * Failure code 311 pairs with success code 310.
     */
    void sendError(int errno, String error) {
        sendMessage(311, errno, error);
    }

}
