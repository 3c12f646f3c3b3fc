/*
 * Tests of the update check. The main screen runs it at launch and shows a dialog only when the
 * server offers a newer version. The 我的 tab runs it on request, and there it also reports that
 * nothing is new. The server's latest version and its forced flag are set per test and reset
 * afterwards. An optional update gives a cancelable dialog with a decline button. A forced one
 * gives neither, stays open after the update tap, and is saved in the app's preferences.
 */
package com.telriro.luoxima.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;
import com.telriro.luoxima.host.AppHost;
import com.telriro.luoxima.util.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.telriro.luoxima.fragment.MainActivity1Test.fragment;
import static com.telriro.luoxima.fragment.MainActivity1Test.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check as the main screen runs it at launch and 我的 runs it on request.
 */
public class MainControllerTest extends AppTestSupport {

    /**
     * Other tests expect the server to offer 1.1.0 as an optional update, so any change made by a
     * test is undone here.
     */
    @After
    public void resetLatestVersion() {
        server.setLatestVersion("1.1.0", false);
    }

    /**
     * Waits until the most recent dialog exists and is showing, because the check answers
     * asynchronously after launch.
     */
    private static Dialog awaitDialog() {
        await("update dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper runs the work the click posted, so the download intent has been
     * started before it is read.
     */
    private static Intent tapUpdate(Activity activity, Dialog dialog) {
        assertTrue(dialog.findViewById(R.id.positive_button).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchCheckOffersTheNewerVersion() throws Exception {
        Activity activity = AppHost.launch(null);
        Dialog dialog = awaitDialog();
        assertEquals("发现新版本", text(dialog, R.id.title));
        assertTrue(text(dialog, R.id.message).startsWith("最新版本：V1.1.0\n1. 赛事日历按赛事类型筛选\n2. "));
        assertEquals("以后再说", text(dialog, R.id.negative_button));
        assertTrue(dialog.findViewById(R.id.negative_button).isShown());
        // An optional update can be dismissed with back as well as with its decline button.
        assertTrue(shadowOf(dialog).isCancelable());
        Intent download = tapUpdate(activity, dialog);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.app.example/download/luoxima.apk", download.getDataString());
        // Tapping update on an optional update closes the dialog as it opens the download.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateIsStoredAndCannotBeDeclined() throws Exception {
        // the app's own store of settings, as CheckUpdateCallback writes it
        SharedPreferences prefs = AppUtils.getPrefs(RuntimeEnvironment.getApplication());
        // Removing the stored forced flags first makes the stored values below come only from this
        // launch.
        prefs.edit().remove("update_force").remove("update_force_inf").commit();
        server.setLatestVersion("1.2.0", true);
        Activity activity = AppHost.launch(null);
        Dialog dialog = awaitDialog();
        assertTrue(text(dialog, R.id.message).startsWith("最新版本：V1.2.0"));
        assertEquals(View.GONE, dialog.findViewById(R.id.negative_button).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("http://www.app.example/download/luoxima.apk", tapUpdate(activity, dialog).getDataString());
        // A forced update keeps its dialog open after the download starts, so the app cannot be
        // used without updating.
        assertTrue(dialog.isShowing());

        assertTrue(prefs.getBoolean("update_force", false));
        String stored = prefs.getString("update_force_inf", "");
        // The update info is stored as JSON text holding the version and a forceUpdate field of
        // "1".
        assertTrue(stored, stored.contains("\"version\":\"1.2.0\"") && stored.contains("\"forceUpdate\":\"1\""));
    }

    @Test
    public void nothingNewIsSaidOnlyWhenAsked() throws Exception {
        // The client reports version 1.0.0, so a latest version of 1.0.0 is nothing new.
        server.setLatestVersion("1.0.0", false);
        Activity activity = AppHost.launch(null);
        final PullToRefreshGridView teams = (PullToRefreshGridView) activity.findViewById(R.id.gv_team);
        await("teams", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return teams.getRefreshableView().getAdapter().getCount() > 0;
            }
        });
        // Once the teams have loaded, the launch check has had time to answer, and with nothing
        // new it stays silent: no dialog and no toast.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, ShadowToast.shownToastCount());

        // Tab 3 is 我的, and row 4 of its function list runs the update check on request.
        tapTab(activity, 3);
        ListView menu = (ListView) fragment(activity, "我的").getView().findViewById(R.id.lv_function);
        menu.performItemClick(null, 4, 4);
        awaitToast("当前已是最新版本");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
