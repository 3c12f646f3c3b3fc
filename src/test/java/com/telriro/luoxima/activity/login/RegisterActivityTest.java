/*
 * Drives the register screen against the stub server and gives other tests a way to get a fresh,
 * logged-in user. newPhone makes phone numbers that do not repeat within the JVM. registerNewUser
 * fills the form with the code the stub server recorded for that phone, waits for the screen to
 * finish and checks the login model. The tests cover the 90-second send-code countdown and the
 * re-enabled button, a registration with its default nickname, and the phone and form checks in
 * order, plus the server's refusals of a registered phone and a wrong code.
 */
package com.telriro.luoxima.activity.login;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.telriro.luoxima.App;
import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import server.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTestSupport {

    /**
     * Shared by every caller in the JVM; each newPhone call takes the next value, so suffixes
     * differ between calls.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();
    /**
     * The current millis modulo 1,000,000, times 100, giving 0 to 99,999,900, so runs started at
     * different times start from different suffixes. For example, millis ending in 123456 give
     * 12,345,600.
     */
    private static final long BASE = System.currentTimeMillis() % 1000000L * 100;

    /** A phone number no one has registered in this JVM. */
    public static String newPhone() {
        // The sum is taken modulo 100,000,000 and zero-padded to eight digits, so the result
        // always has 11 digits. With BASE 12,345,600 the first call gives 13612345601.
        return "136" + String.format("%08d", (BASE + COUNT.incrementAndGet()) % 100000000L);
    }

    /**
     * Registers a new user through this screen (the user is then logged in, password 123456);
     * returns the phone number.
     */
    public static String registerNewUser(StubApiServer server) {
        final String phone = newPhone();
        final RegisterActivity activity = start(RegisterActivity.class, null);
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.bt_send_auth_code);
        // A refused send leaves the button enabled, so a disabled button is the sign the send went
        // through and the stub server now holds a code for this phone.
        await("code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !((Button) activity.findViewById(R.id.bt_send_auth_code)).isEnabled();
            }
        });
        type(activity, R.id.et_auth_code, server.lastSmsCode(phone));
        type(activity, R.id.et_password, PASSWORD);
        type(activity, R.id.et_check_password, PASSWORD);
        click(activity, R.id.bt_register);
        // The screen finishes once registration succeeds, and the new phone is then the logged-in
        // user that callers rely on.
        awaitFinishing(activity);
        assertEquals(phone, App.getInstance().getLoginModel().getMobile());
        return phone;
    }

    /** The code is sent with a 90 s countdown, then the code registers and logs in. */
    @Test
    public void sendsTheCodeCountsDownAndRegisters() {
        final String phone = newPhone();
        final RegisterActivity activity = start(RegisterActivity.class, null);
        final Button send = (Button) activity.findViewById(R.id.bt_send_auth_code);
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.bt_send_auth_code);
        awaitToast("验证码发送成功");
        // The countdown starts at 90s right after the success toast and drops by one for each
        // second of main-looper time. After 1 s it shows 89s, after 81 s it still shows seconds,
        // and after 93 s it has run out, restoring the label with its surrounding spaces and
        // enabling the button.
        assertEquals("90s", send.getText().toString());
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("89s", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80));
        assertTrue(send.getText().toString().matches("\\d+s"));
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(" 获取验证码 ", send.getText().toString());
        assertTrue(send.isEnabled());

        // The code sent before the countdown ran out still registers. The password abc123 has six
        // characters, inside the 6-12 range.
        type(activity, R.id.et_auth_code, server.lastSmsCode(phone));
        type(activity, R.id.et_password, "abc123");
        type(activity, R.id.et_check_password, "abc123");
        click(activity, R.id.bt_register);
        awaitFinishing(activity);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(phone, App.getInstance().getLoginModel().getMobile());
        // The default nickname is 球迷 plus the phone's last four digits, so 13612345601 gives
        // 球迷5601.
        assertEquals("球迷" + phone.substring(7), App.getInstance().getLoginModel().getNickname());
    }

    /** Phone checks before sending, form checks before registering, the server's refusals. */
    @Test
    public void checksTheFormAndShowsTheServersRefusals() {
        String phone = newPhone();
        RegisterActivity activity = start(RegisterActivity.class, null);
        // Register checks the phone first as well, so each bad phone gives the same toast on both
        // buttons. The last case has 11 digits yet is refused as incorrect.
        String[][] phones = {
            {"", "请输入手机号"}, {"1390000000", "请输入11位手机号"}, {"23900000000", "请输入正确的手机号"},
        };
        for (String[] c : phones) {
            type(activity, R.id.et_phone, c[0]);
            click(activity, R.id.bt_send_auth_code);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            click(activity, R.id.bt_register);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // USER is already registered on the stub server, since the login tests log in with it. The
        // refusal starts no countdown and leaves the button enabled.
        type(activity, R.id.et_phone, USER);
        click(activity, R.id.bt_send_auth_code);
        awaitToast("该手机号已注册");
        assertTrue(activity.findViewById(R.id.bt_send_auth_code).isEnabled());

        type(activity, R.id.et_phone, phone);
        click(activity, R.id.bt_send_auth_code);
        awaitToast("验证码发送成功");
        // After a successful send, the checks run in this order: code, password, length (both 5
        // and 13 characters fail), confirmation, then a mismatch.
        String[][] forms = {
            {"", PASSWORD, PASSWORD, "请输入收到的验证码"},
            {"0000", "", PASSWORD, "请输入密码"},
            {"0000", "12345", "12345", "请输入6-12位密码"},
            {"0000", "1234567890123", "1234567890123", "请输入6-12位密码"},
            {"0000", PASSWORD, "", "请再次输入密码"},
            {"0000", PASSWORD, "123457", "两次输入密码不一致"},
        };
        for (String[] c : forms) {
            type(activity, R.id.et_auth_code, c[0]);
            type(activity, R.id.et_password, c[1]);
            type(activity, R.id.et_check_password, c[2]);
            click(activity, R.id.bt_register);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Codes have six digits, so this one is wrong.
        type(activity, R.id.et_auth_code, "0000");
        // The last case left the confirmation as 123457, so it is reset to make the form valid and
        // let the request reach the server.
        type(activity, R.id.et_check_password, PASSWORD);
        click(activity, R.id.bt_register);
        awaitToast("验证码错误");
        // A wrong code leaves the register button usable, the screen open and no login model.
        assertTrue(activity.findViewById(R.id.bt_register).isEnabled());
        assertFalse(activity.isFinishing());
        assertNull(App.getInstance().getLoginModel());
    }
}
