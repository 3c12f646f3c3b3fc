/*
 * Writes one throwable to a new .stacktrace file in CrashConfig.crashDir. The file holds three
 * header lines (Android release, device model, recorded context class name) followed by the full
 * stack trace.
 */
package com.telriro.luoxima.util.crash;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;

public class StackTraceWriter{
	
	public static final void saveStackTrace(Throwable exception) {
		StringWriter stacktrace = new StringWriter();
		exception.printStackTrace(new PrintWriter(stacktrace));
		
		try {
			Random generator = new Random();
			// nextInt(99999) yields 0 to 99998, so a file is named like
			// versionName-4217.stacktrace.
			int random = generator.nextInt(99999);
			String filename;
			filename = CrashConfig.appVersion + "-" + Integer.toString(random);
			BufferedWriter bos = new BufferedWriter(new FileWriter(
					CrashConfig.crashDir + "/" + filename + ".stacktrace"));
			bos.write(CrashConfig.androidVersion + "\n");
			bos.write(CrashConfig.deviceModel + "\n");
			bos.write(CrashConfig.activityName + "\n");
			bos.write(stacktrace.toString());
			bos.flush();
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
