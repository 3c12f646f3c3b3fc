/*
 * Records each uncaught exception to a stack-trace file through StackTraceWriter, then passes the
 * same thread and throwable to the handler that was the default before this one was installed.
 */
package com.telriro.luoxima.util.crash;

import android.content.Context;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;
	@SuppressWarnings("unused")
	private Context context;

	public CrashHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
		this.defaultHandler = defaultHandler;
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {		
		StackTraceWriter.saveStackTrace(ex);
		defaultHandler.uncaughtException(thread, ex);
	}

}
