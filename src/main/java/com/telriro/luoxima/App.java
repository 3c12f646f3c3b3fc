/*
 * Holds process-wide state: the one Application instance, the login reply, and the server time
 * together with the local moment it was fetched, all read and written through plain accessors.
 * onCreate stores the instance, so getInstance returns null until the framework has created the
 * Application. It also sets up the image loader with default settings before any screen runs.
 */
package com.telriro.luoxima;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telriro.luoxima.model.response.RsLoginModel;

/**
 * The application: holds the logged-in user and the server time the API requests are signed
 * with.
 */
public class App extends Application {

    private static App instance;

    private RsLoginModel loginModel;

    // 服务器时间 (yyyy-MM-dd HH:mm:ss) 及获取它时的本地时间 (毫秒)
    private String serverTime;
    /**
     * Zero until set. The two setters are independent, so this only matches serverTime when
     * callers set both together.
     */
    private long serverTimeFetchedAt;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that helpers calling getInstance, such as ToastUtil.show, have a context
        // from here on.
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public RsLoginModel getLoginModel() {
        return loginModel;
    }

    public void setLoginModel(RsLoginModel loginModel) {
        this.loginModel = loginModel;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public long getServerTimeFetchedAt() {
        return serverTimeFetchedAt;
    }

    public void setServerTimeFetchedAt(long serverTimeFetchedAt) {
        this.serverTimeFetchedAt = serverTimeFetchedAt;
    }
}
