/*
 * Checks the "我的" tab, opened at index 3 through AppHost, with its view kept in `mine`. Logged
 * out, the header reads "点击登录", the log-off button is gone, and the menu rows lead to login, a
 * dial intent, a clipboard copy and the about screen. Logged in, the header shows the user, and
 * the first row opens orders. Log off clears the login model and the saved credentials, and the
 * screen returns to its logged-out state.
 */
package com.telriro.luoxima.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telriro.luoxima.App;
import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.login.LoginActivity;
import com.telriro.luoxima.activity.setting.AboutActivity;
import com.telriro.luoxima.activity.user.OrderListActivity;
import com.telriro.luoxima.host.AppHost;
import com.telriro.luoxima.util.sign.SignUtil;

import org.junit.Test;

import static com.telriro.luoxima.fragment.MainActivity1Test.fragment;
import static com.telriro.luoxima.fragment.MainActivity1Test.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTestSupport {

    private Activity activity;
    /**
     * Root view of the "我的" fragment, set by openMine, which every test calls first.
     */
    private View mine;

    private void openMine() throws Exception {
        activity = AppHost.launch(null);
        tapTab(activity, 3);
        mine = fragment(activity, "我的").getView();
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /** Taps menu row `position` and gives the screen it started, if any. */
    private Intent tapMenu(int position) {
        ListView menu = (ListView) mine.findViewById(R.id.lv_function);
        // Position and id both equal the row index; no row view is passed.
        menu.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the row starts no screen, as for the clipboard row.
        return nextStarted(activity);
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private String menuRow(int position, int id) {
        ListView menu = (ListView) mine.findViewById(R.id.lv_function);
        // A fresh row from the adapter with no recycled view, so the text comes from the adapter's
        // data.
        View row = menu.getAdapter().getView(position, null, menu);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutMenu() throws Exception {
        openMine();
        assertEquals("点击登录", text(R.id.tv_nickname));
        assertEquals("", text(R.id.tv_signature));
        assertTrue(mine.findViewById(R.id.bt_log_off).getVisibility() == View.GONE);
        assertEquals("关于", menuRow(3, R.id.tv_function));
        assertEquals("V1.0.0", menuRow(3, R.id.tv_extra_info));

        assertEquals(LoginActivity.class.getName(), screen(tapMenu(0)));

        Intent dial = tapMenu(1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());

        // The copy row starts nothing; its effects are the clipboard text and a toast.
        assertNull(tapMenu(2));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例账号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        awaitToast("复制成功");

        assertEquals(AboutActivity.class.getName(), screen(tapMenu(3)));
    }

    @Test
    public void loggedInShowsTheUserOpensOrdersAndLogOffForgetsTheLogin() throws Exception {
        login();
        openMine();
        assertEquals("泉城老球迷", text(R.id.tv_nickname));
        assertEquals("主场永不独行", text(R.id.tv_signature));
        assertEquals(OrderListActivity.class.getName(), screen(tapMenu(0)));
        // The login screen fills in the user name and the md5 hex of the password, so that is what
        // was saved.
        assertEquals(USER + "/" + SignUtil.md5Hex(PASSWORD), savedCredentials());

        assertTrue(mine.findViewById(R.id.bt_log_off).performClick());
        // Log off drops the app's login model at once, and the header and menu below follow it.
        assertNull(App.getInstance().getLoginModel());
        assertEquals("点击登录", text(R.id.tv_nickname));
        assertEquals("", text(R.id.tv_signature));
        assertTrue(mine.findViewById(R.id.bt_log_off).getVisibility() == View.GONE);
        assertEquals(LoginActivity.class.getName(), screen(tapMenu(0)));

        // A lone "/" means the login screen filled in neither field, so log off also forgot the
        // saved credentials.
        assertEquals("/", savedCredentials());
    }

    /** What the login screen fills in from the saved credentials: "user/md5 of the password". */
    private static String savedCredentials() {
        // A new login screen reads the saved values as it starts, which makes it a probe of what
        // is stored.
        LoginActivity login = start(LoginActivity.class, null);
        return ((EditText) login.findViewById(R.id.et_username)).getText() + "/"
                + ((EditText) login.findViewById(R.id.et_password)).getText();
    }
}
