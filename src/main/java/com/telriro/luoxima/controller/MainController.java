package com.telriro.luoxima.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.telriro.luoxima.model.response.setting.RsCheckUpdateModel;
import com.telriro.luoxima.request.setting.CheckUpdateRequest;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.view.CustomDialog;

/**
 * Serves the main screens: the tab named by the launching intent, the update check and the
 * back key. Answers of the update check (502, 503) go to the handler given here.
 */
public class MainController {

    /**
     * Two back presses within this many milliseconds close the main screen.
     */
    private static final long EXIT_INTERVAL = 2000;

    private final Context context;
    private final Handler handler;
    private long lastBackTime;

    public MainController(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * A "type" extra holding a tab title is posted as message 0; the handler opens that tab.
     */
    public void handleIntent(Intent intent) {
        String tabTitle = intent == null ? null : intent.getStringExtra("type");
        if (tabTitle != null) {
            Message.obtain(handler, 0, tabTitle).sendToTarget();
        }
    }

    /**
     * The silent check at launch.
     */
    public void start() {
        new CheckUpdateRequest(context, handler).checkUpdate(null);
    }

    /**
     * The check asked for from the 我的 menu.
     */
    public void checkUpdate(Context context) {
        new CheckUpdateRequest(context, handler).checkUpdate(null);
    }

    /**
     * With nothing new only a manual check says so. A forced update has no 以后再说 and can't be
     * cancelled.
     */
    public void showUpdateDialog(boolean manual, RsCheckUpdateModel model) {
        if (!"1".equals(model.getHasNewVersion())) {
            if (manual) {
                ToastUtil.show("当前已是最新版本");
            }
            return;
        }
        final boolean force = "1".equals(model.getForceUpdate());
        final String downloadUrl = model.getDownloadUrl();
        String info = model.getUpdateInfo() == null ? "" : model.getUpdateInfo().replace("\n", "<br/>");
        CustomDialog.Builder builder = new CustomDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("最新版本：V" + model.getVersion() + "<br/>" + info)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                        if (!force) {
                            dialog.dismiss();
                        }
                    }
                })
                .makePositiveOrange();
        if (!force) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        CustomDialog dialog = builder.create();
        dialog.setCancelable(!force);
        dialog.show();
    }

    /**
     * The first press asks for a second one; a second press within EXIT_INTERVAL closes the
     * main screen.
     */
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        if (lastBackTime == 0 || now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            ToastUtil.show("再按一次退出程序");
        } else {
            ((Activity) context).finish();
        }
    }
}
