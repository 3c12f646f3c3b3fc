/*
 * Sends s_delete_express_info with the caller's fields after addUserId has run on that map.
 * DeleteExpressInfoCallback posts 308 or reports a failure.
 */
package com.telriro.luoxima.request.user;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

import java.util.Map;

public class DeleteExpressInfoRequest extends BaseApi {

    public DeleteExpressInfoRequest(Context context, Handler handler) {
        super(context, handler);
    }

    public void deleteExpressInfo(View loadingView, Map<String, String> params) {
        // The result of addUserId is discarded, so the request depends only on what it does to
        // params; it must run before putAct uses the map.
        addUserId(params);
        new RequestSender(context)
                .setLoadingView(loadingView)
                .request(
                        putAct(params, "s_delete_express_info"),
                        new DeleteExpressInfoCallback(this));
    }

    /**
     * Failure code 309 pairs with success code 308.
     */
    void sendError(int errno, String error) {
        sendMessage(309, errno, error);
    }

}
