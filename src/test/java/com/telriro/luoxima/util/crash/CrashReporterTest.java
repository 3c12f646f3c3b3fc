/*
 * Checks that each screen installs CrashHandler as the default uncaught-exception handler. An
 * exception thrown on another thread must be written to a new ".stacktrace" file and also passed
 * to the handler that was default before. The test installs a recording handler first, so the
 * pass-on is visible, and restores the original handler in finally. The file's first lines are
 * expected to hold the OS release, the device model, the current screen's class and the
 * exception's message line, followed by the stack.
 */
package com.telriro.luoxima.util.crash;

import android.os.Build;

import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.activity.login.LoginActivity;

import org.junit.Test;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CrashReporterTest extends AppTestSupport {

    @Test
    public void uncaughtExceptionIsWrittenToAFileThenPassedOn() throws Exception {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> passedOn = new ArrayList<Throwable>();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                passedOn.add(ex);
            }
        });
        try {
            // every screen installs the reporter as it is created
            LoginActivity screen = start(LoginActivity.class, null);
            await("crash handler installed", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler;
                }
            });
            // a second install keeps the one handler
            new HandlerInstallThread(screen).run();

            File dir = new File(CrashConfig.crashDir);
            // Files from earlier runs may already be in the directory; removing them later leaves
            // only this crash's file.
            List<File> before = stackTraces(dir);
            final RuntimeException boom = new IllegalStateException("boom in the app");
            Thread crashing = new Thread(new Runnable() {
                @Override
                public void run() {
                    throw boom;
                }
            });
            crashing.start();
            // An uncaught exception's handler runs on the dying thread before it ends, so after
            // join both the file and the pass-on are in place.
            crashing.join();

            // Exactly one pass-on shows that the second install did not wrap the handler a second
            // time.
            assertEquals(1, passedOn.size());
            assertSame(boom, passedOn.get(0));
            List<File> written = stackTraces(dir);
            written.removeAll(before);
            assertEquals(1, written.size());
            assertTrue(written.get(0).getName().startsWith("1.0.0-"));
            String text = new String(Files.readAllBytes(written.get(0).toPath()), StandardCharsets.UTF_8);
            assertTrue(text, text.startsWith(Build.VERSION.RELEASE + "\n" + Build.MODEL + "\n"
                    + LoginActivity.class.getName() + "\n"
                    + IllegalStateException.class.getName() + ": boom in the app\n"));
            assertTrue(text, text.contains("at " + CrashReporterTest.class.getName()));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    private static List<File> stackTraces(File dir) {
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File d, String name) {
                return name.endsWith(".stacktrace");
            }
        });
        // listFiles gives null when the directory is missing or unreadable, which becomes an empty
        // list. The copy into an ArrayList is needed because the fixed-size list from
        // Arrays.asList would reject the later removeAll.
        return new ArrayList<File>(files == null ? Arrays.<File>asList() : Arrays.asList(files));
    }
}
