/*
 * Drives the profile editor against the stub server. openLoaded waits until the nickname field
 * holds the expected name, which marks the end of s_get_user_info loading. fill types nickname,
 * signature, name and ID number. The first test saves a new profile, checks that the login model
 * follows and that a reopened screen loads the saved values. The second test walks the form checks
 * and shows that a server refusal keeps the screen open and leaves the model unchanged.
 */
package com.telriro.luoxima.activity.user;

import android.app.Activity;

import com.telriro.luoxima.App;
import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.login.RegisterActivityTest;
import com.telriro.luoxima.model.response.RsLoginModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class EditInfoActivityTest extends AppTestSupport {

    private static EditInfoActivity openLoaded(final String nickname) {
        final EditInfoActivity activity = start(EditInfoActivity.class, null);
        await("user info", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The field is empty until the server's answer is applied, so matching the
                // nickname shows the load has finished.
                return nickname.equals(text(activity, R.id.et_nickname));
            }
        });
        return activity;
    }

    private static void fill(Activity activity, String nickname, String signature, String name, String id) {
        type(activity, R.id.et_nickname, nickname);
        type(activity, R.id.et_signature, signature);
        type(activity, R.id.et_username, name);
        type(activity, R.id.et_id_card_num, id);
    }

    /** s_get_user_info fills the form; s_update_user_info saves it, and the login model follows. */
    @Test
    public void loadsAndSavesTheProfile() {
        String phone = RegisterActivityTest.registerNewUser(server);
        final EditInfoActivity activity = openLoaded("球迷" + phone.substring(7));
        // A newly registered user has no signature, name or ID number.
        assertEquals("", text(activity, R.id.et_signature));
        assertEquals("", text(activity, R.id.et_username));
        assertEquals("", text(activity, R.id.et_id_card_num));

        fill(activity, "济南老球迷", "永远支持泉城", "张大力", "37010219900307123X");
        click(activity, R.id.bt_submit);
        awaitFinishing(activity);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        RsLoginModel login = App.getInstance().getLoginModel();
        assertEquals("济南老球迷", login.getNickname());
        assertEquals("永远支持泉城", login.getSignature());
        assertEquals("张大力", login.getRealname());

        EditInfoActivity again = openLoaded("济南老球迷");
        assertEquals("永远支持泉城", text(again, R.id.et_signature));
        assertEquals("张大力", text(again, R.id.et_username));
        assertEquals("37010219900307123X", text(again, R.id.et_id_card_num));
    }

    /** The form checks, then a refusal from the server keeps the screen open and the model. */
    @Test
    public void checksTheFormAndShowsTheServersRefusal() {
        String phone = RegisterActivityTest.registerNewUser(server);
        EditInfoActivity activity = openLoaded("球迷" + phone.substring(7));
        // Signature is empty in every case. A three-character nickname is under 4, a name is
        // required once an ID is given and an ID once a name is given, and a 16-character ID is
        // refused.
        String[][] cases = {
            {"", "", "", "请输入昵称"},
            {"球迷球", "", "", "请至少输入4位昵称"},
            {"老球迷们", "", "370102199003071234", "请输入姓名"},
            {"老球迷们", "张大力", "", "请输入身份证号"},
            {"老球迷们", "张大力", "3701021990030712", "请至少输入15或18位身份证号"},
        };
        for (String[] c : cases) {
            fill(activity, c[0], "", c[1], c[2]);
            click(activity, R.id.bt_submit);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A one-character name passes the local checks but the server refuses it, and the login
        // model keeps the old nickname.
        fill(activity, "老球迷们", "", "张", "370102199003071234");
        click(activity, R.id.bt_submit);
        awaitToast("姓名须为2-20个字");
        assertFalse(activity.isFinishing());
        assertEquals("球迷" + phone.substring(7), App.getInstance().getLoginModel().getNickname());
    }
}
