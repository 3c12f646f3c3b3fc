/*
 * Writes messages under one fixed tag and drops all output when logEnabled is false; only info is
 * public, and logMessage ignores any level other than the five standard ones.
 */
package com.telriro.luoxima.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "luoxima";

    private static volatile boolean logEnabled = true;

    private static volatile boolean traceEnabled = true;

    private static void logMessage(int level,  String msg) {

        if (logEnabled) {
            if (level == Log.VERBOSE) Log.v(TAG, msg);
            else if (level == Log.DEBUG) Log.d(TAG, msg);
            else if (level == Log.INFO) Log.i(TAG, msg);
            else if (level == Log.WARN) Log.w(TAG, msg);
            else if (level == Log.ERROR) Log.e(TAG, msg);
        }
    }

    public static void info( String msg) {
        logMessage(Log.INFO, msg);
    }

}
