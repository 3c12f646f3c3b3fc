/*
 * Drives the login screen under Robolectric against the stub server. A successful login shows a
 * toast, fills the app's login model and stores credentials that the next login screen prefills. A
 * login from those prefilled fields must then succeed again. The second test walks the client-side
 * form checks in the order they fire and shows that the server's wrong-password refusal leaves no
 * login model. It also follows the links to the find-password and register screens, where only an
 * OK result from register closes this screen.
 */
package com.telriro.luoxima.activity.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.telriro.luoxima.App;
import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;
import com.telriro.luoxima.util.AppUtils;
import com.telriro.luoxima.util.sign.SignUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestSupport {

    /**
     * The typed password goes out as md5 (the server takes nothing else); that md5, not the
     * password, is saved, prefilled and logs in as it is.
     */
    @Test
    public void logsInSavesTheCredentialsAndPrefillsThemNextTime() {
        login();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(USER, App.getInstance().getLoginModel().getMobile());
        assertEquals("泉城老球迷", App.getInstance().getLoginModel().getNickname());

        LoginActivity again = start(LoginActivity.class, null);
        assertEquals(USER, text(again, R.id.et_username));
        // The plain password must not be among the stored preference values; only its md5 hex is
        // kept, and the password field below shows that.
        assertFalse(AppUtils.getPrefs(again).getAll().containsValue(PASSWORD));
        assertEquals(SignUtil.md5Hex(PASSWORD), text(again, R.id.et_password));
        // Clearing the model and the toasts first makes the checks that follow prove the second
        // login set them afresh, rather than seeing what the first login left behind.
        App.getInstance().setLoginModel(null);
        ShadowToast.reset();
        click(again, R.id.bt_login);
        awaitToast("登录成功");
        assertEquals(USER, App.getInstance().getLoginModel().getMobile());
        // A login from the prefilled md5 must store it as it is, not hash it again, so a fresh
        // screen still shows the md5 of the plain password.
        assertEquals(SignUtil.md5Hex(PASSWORD), text(start(LoginActivity.class, null), R.id.et_password));
    }

    /** Form checks in order, the server's refusal, and the links to register / find password. */
    @Test
    public void checksTheFormAndShowsTheServersRefusal() {
        LoginActivity activity = start(LoginActivity.class, null);
        // Each row is phone, password and expected toast, in the order the checks fire: empty
        // phone, a ten-digit phone, empty password, then a five-character password below the 6-12
        // range. Each toast is read right after the click, with no waiting.
        String[][] cases = {
            {"", PASSWORD, "输入注册手机号"},
            {"1380000000", PASSWORD, "请输入11位手机号"},
            {USER, "", "请输入密码"},
            {USER, "12345", "请输入6-12位密码"},
        };
        for (String[] c : cases) {
            type(activity, R.id.et_username, c[0]);
            type(activity, R.id.et_password, c[1]);
            click(activity, R.id.bt_login);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }

        // A valid phone with a wrong six-digit password passes the form checks, and the refusal
        // comes back from the server later, so the test waits for its toast.
        type(activity, R.id.et_username, USER);
        type(activity, R.id.et_password, "654321");
        click(activity, R.id.bt_login);
        awaitToast("密码错误");
        assertFalse(activity.isFinishing());
        assertNull(App.getInstance().getLoginModel());

        ShadowActivity shadow = shadowOf(activity);
        // Find password is started as a plain activity, while register is started for a result
        // that decides whether this screen closes.
        click(activity, R.id.tv_find_password);
        assertEquals(new ComponentName(activity, FindPasswordActivity.class),
                shadow.getNextStartedActivity().getComponent());
        click(activity, R.id.tv_register);
        ShadowActivity.IntentForResult register = shadow.getNextStartedActivityForResult();
        assertEquals(new ComponentName(activity, RegisterActivity.class), register.intent.getComponent());
        // A registered user is logged in: the login screen closes with the register screen.
        shadow.receiveResult(register.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        // An OK result with an empty Intent is enough here to finish the login screen.
        shadow.receiveResult(register.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
    }
}
