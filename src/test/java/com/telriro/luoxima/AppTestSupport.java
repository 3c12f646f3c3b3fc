package com.telriro.luoxima;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telriro.luoxima.activity.login.LoginActivity;
import com.telriro.luoxima.host.AppHost;
import com.telriro.luoxima.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does, against the stand-in API server in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    public static final String USER = "13800000000";
    public static final String PASSWORD = "123456";

    protected StubApiServer server;

    @Before
    public void startServer() {
        server = AppHost.server();
    }

    /**
     * AppUtils keeps Volley's queue and the prefs in statics, which outlive Robolectric's
     * per-test application and main looper. A reply still waiting on the main looper when a test
     * ends is dropped with it, so its request never finishes, and Volley then holds back every
     * later request for the same URL for good (get_time's URL is the same all run long). So the
     * next test gets a new queue and prefs, as a new process would. The queue's requests are
     * cancelled and the queue stopped as the test ends, before Robolectric tears it down and
     * sets up the next one: a reply that comes back later is dropped by Volley at delivery and
     * never reaches another test.
     */
    @After
    public void dropRequestQueue() throws Exception {
        Field field = AppUtils.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        RequestQueue old = (RequestQueue) field.get(null);
        if (old != null) {
            old.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            old.stop();
            field.set(null, null);
        }
        AppUtils.prefs = null;
        AppUtils.editor = null;
    }

    /**
     * Universal Image Loader's engine outlives the test too. Stopping it forgets which view waits
     * for which image, so an image that comes in later is dropped at delivery, as Volley drops a
     * cancelled reply; the next test's loads start new workers.
     */
    @After
    public void stopImageLoads() {
        ImageLoader.getInstance().stop();
    }

    protected static <T extends Activity> T start(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    protected static void await(String what, Callable<Boolean> condition) {
        assertTrue("timed out waiting for " + what, AppHost.waitFor(condition));
    }

    protected static void awaitToast(final String text) {
        await("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item rows a list shows, without its header and footer rows. */
    protected static List<View> shownRows(ListView list) {
        List<View> rows = new ArrayList<View>();
        int first = list.getFirstVisiblePosition();
        int end = list.getCount() - list.getFooterViewsCount();
        for (int i = Math.max(list.getHeaderViewsCount(), first); i < end && i - first < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i - first));
        }
        return rows;
    }

    /**
     * Scrolls the view's list or grid to its top, then pulls it down as a finger does, far
     * enough to start a refresh.
     */
    protected static void pull(PullToRefreshBase<?> view) {
        if (view.getRefreshableView() instanceof AbsListView) {
            AbsListView list = (AbsListView) view.getRefreshableView();
            for (int i = 0; i < 50 && list.canScrollList(-1); i++) {
                list.scrollListBy(-list.getHeight() / 2);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 60, 100, 500, 500};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + 10 * i, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Runs the main looper until the screen finishes; fails after ten seconds. */
    protected static void awaitFinishing(final Activity activity) {
        await("screen closes", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * Logs in through the login screen with the server's registered user; the screen closes.
     */
    protected static LoginActivity login() {
        final LoginActivity activity = start(LoginActivity.class, null);
        type(activity, R.id.et_username, USER);
        type(activity, R.id.et_password, PASSWORD);
        click(activity, R.id.bt_login);
        awaitFinishing(activity);
        return activity;
    }
}
