/*
 * Robolectric tests of password recovery, where FindPasswordActivity sends a code to a phone and
 * then submits that code with a new password. Checks made on the screen show their toast during
 * click, which idles the main looper, so those toasts are asserted at once. Answers from the
 * server arrive later and are awaited with awaitToast.
 */
package com.telriro.luoxima.activity.login;

import android.widget.Button;

import com.telriro.luoxima.App;
import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FindPasswordActivityTest extends AppTestSupport {

    /**
     * A code, a new password with find_password, and the login screen takes only the new
     * one, a space and an ampersand in it too.
     */
    @Test
    public void resetsThePasswordAndLogsInWithTheNewOne() {
        String phone = RegisterActivityTest.registerNewUser(server);
        // Clears the login so that the login at the end is the one that sets getLoginModel.
        App.getInstance().setLoginModel(null);

        FindPasswordActivity activity = start(FindPasswordActivity.class, null);
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.bt_send_auth_code);
        awaitToast("验证码发送成功");
        Button send = (Button) activity.findViewById(R.id.bt_send_auth_code);
        // After a code is sent, the button counts down from 90s and stays disabled.
        assertEquals("90s", send.getText().toString());
        assertFalse(send.isEnabled());
        // lastSmsCode reads the code the server sent to this phone.
        type(activity, R.id.et_auth_code, server.lastSmsCode(phone));
        type(activity, R.id.et_password, "new pass&1");
        click(activity, R.id.bt_submit);
        awaitFinishing(activity);
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.bt_login);
        // The old password is now refused.
        awaitToast("密码错误");
        type(login, R.id.et_password, "new pass&1");
        click(login, R.id.bt_login);
        awaitFinishing(login);
        assertEquals(phone, App.getInstance().getLoginModel().getMobile());
    }

    /** Phone and form checks, then the server's refusals (unknown phone, wrong code). */
    @Test
    public void checksTheFormAndShowsTheServersRefusals() {
        FindPasswordActivity activity = start(FindPasswordActivity.class, null);
        String[][] phones = {
            {"", "请输入手机号"}, {"138000000001", "请输入11位手机号"}, {"23800000000", "请输入正确的手机号"},
        };
        for (String[] c : phones) {
            type(activity, R.id.et_phone, c[0]);
            // Both buttons check the phone first, so a bad phone gives the same toast for sending
            // and for submitting.
            click(activity, R.id.bt_send_auth_code);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            click(activity, R.id.bt_submit);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // A well-formed but unregistered phone passes the screen's checks and is refused by the
        // server.
        type(activity, R.id.et_phone, RegisterActivityTest.newPhone());
        click(activity, R.id.bt_send_auth_code);
        awaitToast("该手机号未注册");

        type(activity, R.id.et_phone, USER);
        click(activity, R.id.bt_send_auth_code);
        awaitToast("验证码发送成功");
        String[][] forms = {
            {"", PASSWORD, "请输入收到的验证码"},
            {"0000", "", "请输入密码"},
            {"0000", "12345", "请输入6-12位密码"},
            {"0000", "1234567890123", "请输入6-12位密码"},
        };
        for (String[] c : forms) {
            type(activity, R.id.et_auth_code, c[0]);
            type(activity, R.id.et_password, c[1]);
            click(activity, R.id.bt_submit);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Codes have six digits, so this one is wrong: the seeded password stays.
        type(activity, R.id.et_auth_code, "0000");
        type(activity, R.id.et_password, "999999");
        click(activity, R.id.bt_submit);
        awaitToast("验证码错误");
        // A refusal leaves the submit button enabled and the screen open for another try.
        assertTrue(activity.findViewById(R.id.bt_submit).isEnabled());
        assertFalse(activity.isFinishing());
    }
}
