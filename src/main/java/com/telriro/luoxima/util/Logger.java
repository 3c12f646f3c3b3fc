package com.telriro.luoxima.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "luoxima";

    private static volatile boolean logEnabled = true;

    private static volatile boolean traceEnabled = true;

    private static void logMessage(int l,  String msg) {

        if (logEnabled) {
            if (l == Log.VERBOSE) Log.v(TAG, msg);
            else if (l == Log.DEBUG) Log.d(TAG, msg);
            else if (l == Log.INFO) Log.i(TAG, msg);
            else if (l == Log.WARN) Log.w(TAG, msg);
            else if (l == Log.ERROR) Log.e(TAG, msg);
        }
    }

    public static void info( String msg) {
        logMessage(Log.INFO, msg);
    }

}
