/*
 * Requests the order list with the caller's fields, for example paging values, after addUserId
 * runs on that map. GetOrderListCallback posts 312.
 */
package com.telriro.luoxima.request.user;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

import java.util.Map;

public class GetOrderListRequest extends BaseApi {

    public GetOrderListRequest(Context context, Handler handler) {
        super(context, handler);
    }

    public void getOrderList(View loadingView, Map<String, String> params) {
        // The result is ignored, so the request sees only changes addUserId makes to params
        // itself.
        addUserId(params);
        new RequestSender(context).setLoadingView(loadingView).request(
                putAct(params, "s_get_order_list"),
                new GetOrderListCallback(this));
    }

    /**
     * Failure code 313 pairs with success code 312.
     */
    void sendError(int errno, String error) {
        sendMessage(313, errno, error);
    }

}
