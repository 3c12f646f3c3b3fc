/*
 * Starts the find_password call. Callers supply the form fields and a view to show while
 * RequestSender works, and FindPasswordCallback reports the result back through this object's
 * handler.
 */
package com.telriro.luoxima.request.auth;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.telriro.luoxima.api.core.BaseApi;
import com.telriro.luoxima.api.core.RequestSender;

import java.util.Map;

public class FindPasswordRequest extends BaseApi {

    public FindPasswordRequest(Context context, Handler handler) {
        super(context, handler);
    }

    public void findPassword(View loadingView, Map<String, String> params) {
        new RequestSender(context)
                .setLoadingView(loadingView)
                .request(
                        putAct(params, "find_password"),
                        new FindPasswordCallback(this));
    }

    /**
     * FindPasswordCallback calls this on failure; 207 is the failure code that pairs with success
     * code 206, and the errno and text are passed on unchanged.
     */
    void sendError(int errno, String error) {
        sendMessage(207, errno, error);
    }

}
