/*
 * Static helpers shared across the app: a lazily built Volley request queue, cached "user"
 * preferences and their editor, one shared Gson, shortcuts for launching activities, and checks
 * for network, login, app version, device ID and order-status text. Most helpers work through the
 * application context or App.getInstance(), so the cached objects outlive any single screen.
 * checkLogin combines the login check with opening LoginActivity.
 */
package com.telriro.luoxima.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.telriro.luoxima.App;
import com.telriro.luoxima.activity.login.LoginActivity;
import com.google.gson.Gson;

public class AppUtils {

    /**
     * Shared editor returned by getEditor and created once from prefs, so every caller writes
     * through the same editor; its changes are not stored until commit or apply is called.
     */
    public static SharedPreferences.Editor editor;

    /**
     * Cached "user" preferences, set by the first getPrefs call.
     */
    public static SharedPreferences prefs;

    /**
     * volatile so that the double-checked locking in getRequestQueue hands other threads a fully
     * built queue.
     */
    private static volatile RequestQueue requestQueue;

    private AppUtils() {
    }

    public static void initApp(Context context) {

        App.getInstance();
    }

    public static RequestQueue getRequestQueue(Context context) {
        // Double-checked locking: the outer check skips the lock once the queue exists, and the
        // inner check stops two threads that both saw null from building two queues.
        if (requestQueue == null) {
            synchronized (AppUtils.class) {
                if (requestQueue == null) {
                    // The application context is used so the process-wide queue does not keep an
                    // activity alive.
                    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return requestQueue;
    }

    public static void addRequest(Context context, Request request) {
        getRequestQueue(context.getApplicationContext()).add(request);
    }


    public static void startActivity(Context context, Class activityClass) {
        // A null context makes this call do nothing instead of throwing.
        if (context != null)
            context.startActivity(new Intent(context, activityClass));
    }

    /**
     * context must be an Activity, because the cast below throws ClassCastException for any other
     * Context.
     */
    public static void startActivityForResult(Context context, Class activityClass,int requestCode) {
        Intent intent = new Intent(context, activityClass);
        ((Activity) context).startActivityForResult(intent,requestCode);
    }

    public static void startActivityWithExtras(Context context, Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(context, activityClass);
        // Null extras start the activity with no extras, as checkLogin does.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * As with startActivityForResult, context must be an Activity for the cast below.
     */
    public static void startActivityForResultWithExtras(Context context, Class activityClass, Bundle extras, int requestCode) {
        Intent intent = new Intent(context, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startActivityByName(Context context, String activityClassName) {
        Intent intent = new Intent();

        try {
            // The class name is appended directly to the package name, so the caller supplies any
            // separator, for example ".activity.MainActivity". An unknown class or a failed start
            // is only printed.
            intent.setClass(context, Class.forName(context.getPackageName() + activityClassName));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SharedPreferences getPrefs(Context context) {
        // The first call fixes the cached instance, and contexts passed later are ignored.
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(
                    "user", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        // Built from the cached prefs, so it edits the same "user" file.
        if (editor == null) {
            editor = getPrefs(context.getApplicationContext()).edit();
        }
        return editor;
    }


    /**
     * 将json解析为指定类型的对象
     */
    public static<T> T fromJson(String json, Class<T> tClass) {
        return getGson().fromJson(json, tClass);
    }

    public static Gson getGson() {
        // GsonHolder is initialised only on the first getGson call, so the Gson is built lazily
        // and exactly once by class initialisation.
        return GsonHolder.gson;
    }

    private static class GsonHolder {

        private static Gson gson = new Gson();
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) App.getInstance().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // Returns true if any listed network is CONNECTED. A missing service or a null list
            // counts as offline.
            NetworkInfo[] networkInfos = connectivity.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;


    }


    public static boolean isLoggedIn() {
        // Logged in means only that App holds a non-null login model.
        return App.getInstance().getLoginModel() != null;
    }

    public static boolean checkLogin(Context context) {
        // On false the login screen has already been started, so callers should stop their action.
        if (!isLoggedIn()) {
            AppUtils.startActivityWithExtras(context, LoginActivity.class, null);
            return false;
        } else {
            return true;
        }
    }


    public static String getVersionName() {
        String versionName = "";
        PackageInfo packageInfo = null;
        ApplicationInfo applicationInfo = App.getInstance().getApplicationInfo();
        try {
            // Reads this app's own package info. If the lookup fails, the empty default is
            // returned.
            packageInfo = App.getInstance().getPackageManager().getPackageInfo(applicationInfo.packageName, PackageManager.GET_CONFIGURATIONS);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    public static String getDeviceId() {
        // Goes through the TelephonyManager taken from the App instance.
        return ((TelephonyManager) App.getInstance().getSystemService(
                Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    public static String getOrderStatusText(String status) {
        // Maps each known order status code to its display label and anything else to an empty
        // string. A null status throws NullPointerException, because status.equals is called
        // first.
        return status.equals("PENDING") ? "待处理" : status.equals("UNPAID") ? "待付款" : status.equals("BOOKED") ? "待出票" : status.equals("PRINTED") ?
                 "出票成功" : status.equals("DELIVERY") ? "配送中" : status.equals("FINISHED") ? "交易成功" : status.equals("REFUNDING") ? "退款中" : status
                .equals("REFUNDED") ? "已退款" : status.equals("CLOSED") ? "交易关闭" : "";
    }
}
