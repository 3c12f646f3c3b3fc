/*
 * Parses the check_update response into RsCheckUpdateModel, records a forced update in shared
 * preferences, and then posts code 502 with the model. Server failures and parse failures go out
 * through CheckUpdateRequest.sendError.
 */
package com.telriro.luoxima.request.setting;

import android.content.SharedPreferences;
import android.os.Message;

import com.telriro.luoxima.R;
import com.telriro.luoxima.api.core.ApiCallback;
import com.telriro.luoxima.model.response.setting.RsCheckUpdateModel;
import com.telriro.luoxima.util.AppUtils;

class CheckUpdateCallback implements ApiCallback {

    final CheckUpdateRequest request;

    CheckUpdateCallback(CheckUpdateRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(int errno, String error) {
        request.sendError(errno, error);
    }

    @Override
    public void onSuccess(String data) {
        try {
            RsCheckUpdateModel rsCheckUpdate = AppUtils.fromJson(data, RsCheckUpdateModel.class);
            // Persist the raw response when a forced update is available
            if (rsCheckUpdate.getHasNewVersion().equals("1") && rsCheckUpdate.getForceUpdate().equals("1")) {
                SharedPreferences.Editor editor = AppUtils.getEditor(request.context);
                editor.putBoolean("update_force", true);
                // The full JSON text is stored, not the parsed model, so a reader has to parse it
                // again.
                editor.putString("update_force_inf", data);
                // commit writes synchronously, so the preferences are saved before 502 is posted.
                editor.commit();
            }
            Message.obtain(request.handler, 502, rsCheckUpdate).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from a null flag, is reported as errno 505 with the
            // request_fail text.
            request.sendError(505, request.context.getString(R.string.request_fail));
        }
    }
}
