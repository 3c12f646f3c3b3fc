/*
 * Sends s_update_express_info with the caller's fields after addUserId has run on that map.
 * UpdateExpressInfoCallback posts 304 with the parsed model.
 */
package com.telriro.luoxima.request.user;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

import java.util.Map;

public class UpdateExpressInfoRequest extends BaseApi {

    public UpdateExpressInfoRequest(Context context, Handler handler) {
        super(context, handler);
    }

    public void updateExpressInfo(View loadingView, Map<String, String> params) {
        // The return value is discarded, so only in-place changes to params reach putAct, which
        // runs next.
        addUserId(params);
        new RequestSender(context).setLoadingView(loadingView).request(
                putAct(params, "s_update_express_info"),
                new UpdateExpressInfoCallback(this));
    }

    /**
     * Failure code 305 pairs with success code 304.
     */
    void sendError(int errno, String error) {
        sendMessage(305, errno, error);
    }

}
