/*
 * Runs once on its own thread and makes CrashHandler the process-wide default handler, wrapping
 * whichever handler was set before.
 */
package com.telriro.luoxima.util.crash;

import android.content.Context;

final class HandlerInstallThread extends Thread {
	final Context context;

	HandlerInstallThread(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Thread.UncaughtExceptionHandler oldHandler = Thread
				.getDefaultUncaughtExceptionHandler();
		// Skipping an existing CrashHandler stops repeated install calls from nesting one
		// CrashHandler inside another.
		if (!(oldHandler instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context,
					oldHandler));
		}
	}
}
