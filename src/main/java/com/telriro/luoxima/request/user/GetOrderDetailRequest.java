/*
 * Requests one order's detail using the caller's fields, with addUserId applied to the same map
 * first. GetOrderDetailCallback posts 314 with the parsed model.
 */
package com.telriro.luoxima.request.user;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

import java.util.Map;

public class GetOrderDetailRequest extends BaseApi {

    public GetOrderDetailRequest(Context context, Handler handler) {
        super(context, handler);
    }

    public void getOrderDetail(View loadingView, Map<String, String> params) {
        // Its return value is ignored, so only changes addUserId makes to params carry into
        // putAct, which runs next.
        addUserId(params);
        new RequestSender(context)
                .setLoadingView(loadingView)
                .request(
                        putAct(params, "s_get_order_detail"),
                        new GetOrderDetailCallback(this));
    }

    /**
     * Failure code 315 pairs with success code 314.
     */
    void sendError(int errno, String error) {
        sendMessage(315, errno, error);
    }

}
