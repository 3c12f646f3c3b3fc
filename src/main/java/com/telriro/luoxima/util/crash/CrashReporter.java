/*
 * Fills CrashConfig's static fields with app, device and storage details, then starts a background
 * thread that installs CrashHandler as the default uncaught-exception handler. StackTraceWriter
 * reads those fields to name and fill its files, so install must run before any crash that should
 * be recorded.
 */
package com.telriro.luoxima.util.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class CrashReporter {
	public static String TAG = "ExceptionHandler";
	@SuppressWarnings("unused")
	private static String[] cachedStrings = null;

	/**
	 * 初始化设备信息
	 * 
	 * @param context
	 */
	public static void initCrashConfig(Context context) {
		PackageManager manager = context.getPackageManager();
		PackageInfo info = null;

		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			CrashConfig.appVersion = info.versionName;
			CrashConfig.packageName = info.packageName;
			// The crash folder sits directly under the external storage root, and the path keeps
			// its trailing slash. mkdir creates only that last level.
			String crashDirPath = Environment.getExternalStorageDirectory().getPath()
					+ "/" + CrashConfig.crashDirName + "/";
			File dir = new File(crashDirPath);
			if (!dir.exists()) {
				dir.mkdir();
			}
			CrashConfig.crashDir = crashDirPath;
			CrashConfig.deviceModel = Build.MODEL;
			CrashConfig.androidVersion = Build.VERSION.RELEASE;
			CrashConfig.activityName = context.getClass().getName();

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 安装CrashReporter
	 * 
	 * @param context
	 *            上下文
	 * @return 始终为 false
	 */
	public static boolean install(Context context) {
		initCrashConfig(context);
		HandlerInstallThread installThread = new HandlerInstallThread(context);
		installThread.start();
		return false;
	}

}
