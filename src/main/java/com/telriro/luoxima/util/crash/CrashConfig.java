package com.telriro.luoxima.util.crash;

/**
 * What CrashReporter learns of the app and device, written into each stack trace file.
 */
public class CrashConfig {

    public static String crashDirName = "luoxima_crash";

    public static String crashDir;

    public static String appVersion;

    public static String packageName;

    public static String deviceModel;

    public static String androidVersion;

    public static String activityName;
}
