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

    public static SharedPreferences.Editor editor;

    public static SharedPreferences prefs;

    private static volatile RequestQueue requestQueue;

    private AppUtils() {
    }

    public static void initApp(Context context) {

        App.getInstance();
    }

    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            synchronized (AppUtils.class) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return requestQueue;
    }

    public static void addRequest(Context context, Request request) {
        getRequestQueue(context.getApplicationContext()).add(request);
    }


    public static void startActivity(Context c, Class a) {
        if (c != null)
            c.startActivity(new Intent(c, a));
    }

    public static void startActivityForResult2(Context c, Class a,int key) {
        Intent intent = new Intent(c, a);
        ((Activity) c).startActivityForResult(intent,key);
    }

    public static void startActivityWithExtras(Context c, Class<?> a, Bundle extras) {
        Intent i = new Intent(c, a);
        if (extras != null) {
            i.putExtras(extras);
        }
        c.startActivity(i);
    }

    public static void startActivityForResultWithExtras(Context c, Class a, Bundle extras, int requestCode) {
        Intent intent = new Intent(c, a);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ((Activity) c).startActivityForResult(intent, requestCode);
    }

    public static void startActivityByName(Context activity, String activityClassName) {
        Intent intent = new Intent();

        try {
            intent.setClass(activity, Class.forName(activity.getPackageName() + activityClassName));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(
                    "user", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        if (editor == null) {
            editor = getPrefs(context.getApplicationContext()).edit();
        }
        return editor;
    }


    /**
     * 将json解析为指定类型的对象
     */
    public static<T> T fromJson2(String json, Class<T> tClass) {
        return getGson().fromJson(json, tClass);
    }

    public static Gson getGson() {
        return GsonHolder.gson;
    }

    private static class GsonHolder {

        private static Gson gson = new Gson();
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) App.getInstance().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] usatStatus = connectivity.getAllNetworkInfo();
            if (usatStatus != null) {
                for (int i = 0; i < usatStatus.length; i++) {
                    if (usatStatus[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;


    }


    public static boolean isLoggedIn() {
        return App.getInstance().getLoginModel() != null;
    }

    public static boolean checkLogin(Context context) {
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
            packageInfo = App.getInstance().getPackageManager().getPackageInfo(applicationInfo.packageName, PackageManager.GET_CONFIGURATIONS);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    public static String getDeviceId2() {
        return ((TelephonyManager) App.getInstance().getSystemService(
                Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    public static String getOrderStatusText(String s) {
        return s.equals("PENDING") ? "待处理" : s.equals("UNPAID") ? "待付款" : s.equals("BOOKED") ? "待出票" : s.equals("PRINTED") ?
                 "出票成功" : s.equals("DELIVERY") ? "配送中" : s.equals("FINISHED") ? "交易成功" : s.equals("REFUNDING") ? "退款中" : s
                .equals("REFUNDED") ? "已退款" : s.equals("CLOSED") ? "交易关闭" : "";
    }
}
