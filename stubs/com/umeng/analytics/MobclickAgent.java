/*
 * Stand-in for the Umeng analytics service (com.umeng.analytics.MobclickAgent): a plain stand-in
 * with the four calls the app makes; it records and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
