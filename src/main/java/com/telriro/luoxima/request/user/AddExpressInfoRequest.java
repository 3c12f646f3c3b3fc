/*
 * Sends s_add_express_info with the caller's fields after addUserId has run on the same map.
 * AddExpressInfoCallback posts 306 with the parsed model.
 */
package com.telriro.luoxima.request.user;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

import java.util.Map;

public class AddExpressInfoRequest extends BaseApi {

    public AddExpressInfoRequest(Context context, Handler handler) {
        super(context, handler);
    }

    public void addExpressInfo(View loadingView, Map<String, String> params) {
        // The return value is ignored, so only changes addUserId makes to params itself reach the
        // request; it runs before putAct so those changes are in place.
        addUserId(params);
        new RequestSender(context)
                .setLoadingView(loadingView)
                .request(
                        putAct(params, "s_add_express_info"),
                        new AddExpressInfoCallback(this));
    }

    /**
     * Failure code 307 pairs with success code 306.
     */
    void sendError(int errno, String error) {
        sendMessage(307, errno, error);
    }

}
