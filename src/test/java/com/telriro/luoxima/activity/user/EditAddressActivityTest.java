/*
 * Drives the address editor and supplies helpers that other tests use. jinan and shenzhen build
 * what the region picker returns. fill types the form and can deliver a region result. save
 * submits the form and returns the editor's result intent with its code added, and addAddress adds
 * an address for the logged-in user. The first test adds, edits and deletes one address, checking
 * result codes 100, 101 and 102 and their extras. The second walks the form checks in order and a
 * refusal from the server.
 */
package com.telriro.luoxima.activity.user;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.login.RegisterActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditAddressActivityTest extends AppTestSupport {

    /** What the region picker hands back for 山东省济南市历下区 (fee 8). */
    static Intent jinan() {
        // Ids and names are given for province, city and district, and the editor shows the three
        // names joined, as in 山东省济南市历下区.
        return new Intent().putExtra("province_id", 37).putExtra("province_name", "山东省")
                .putExtra("city_id", 3701).putExtra("city_name", "济南市")
                .putExtra("district_id", 370102).putExtra("district_name", "历下区");
    }

    /** What the region picker hands back for 广东省深圳市福田区 (fee 12). */
    static Intent shenzhen() {
        return new Intent().putExtra("province_id", 44).putExtra("province_name", "广东省")
                .putExtra("city_id", 4403).putExtra("city_name", "深圳市")
                .putExtra("district_id", 440304).putExtra("district_name", "福田区");
    }

    /** Fills the form; a region, if given, is picked through the region picker's result. */
    static void fill(EditAddressActivity editor, String name, String number, String address, Intent region) {
        type(editor, R.id.et_username, name);
        type(editor, R.id.et_number, number);
        type(editor, R.id.et_address, address);
        // Clicking the region row must start SelectAddressRegionActivity for a result, and an OK
        // result carrying the region intent sets the region. When no region is given, the editor
        // keeps the one it has.
        if (region != null) {
            click(editor, R.id.rl_address_region);
            ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(new ComponentName(editor, SelectAddressRegionActivity.class), pick.intent.getComponent());
            shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, region);
        }
    }

    /** Fills the editor, saves, waits for it to close; returns its result (code in "code"). */
    static Intent save(EditAddressActivity editor, String name, String number, String address, Intent region) {
        fill(editor, name, number, address, region);
        click(editor, R.id.bt_submit);
        awaitFinishing(editor);
        // The result code is copied into the result intent as code, so callers read both from one
        // value; putExtra returns the same Intent.
        return shadowOf(editor).getResultIntent().putExtra("code", shadowOf(editor).getResultCode());
    }

    /** Adds an address for the logged-in user through the editor; returns the editor's result. */
    static Intent addAddress(String name, Intent region) {
        // The phone and street are always the same here; only the name and region change.
        return save(start(EditAddressActivity.class, null), name, "13912345678", "幸福路1号", region);
    }

    /** Add, update and delete through s_*_express_info, with the result codes the list reads. */
    @Test
    public void addsUpdatesAndDeletesAnAddress() {
        RegisterActivityTest.registerNewUser(server);
        EditAddressActivity add = start(EditAddressActivity.class, null);
        assertEquals("新增收货地址", text(add, R.id.tv_title));
        // In add mode the right-hand delete view is hidden.
        assertFalse(add.findViewById(R.id.tv_right).isShown());
        fill(add, "李小明", "13912345678", "深南大道1号", shenzhen());
        assertEquals("广东省深圳市福田区", text(add, R.id.tv_address_region));
        click(add, R.id.bt_submit);
        awaitFinishing(add);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // An add returns code 100 with the new id, the Shenzhen fee of 12, the joined region name
        // and the district id.
        assertEquals(100, shadowOf(add).getResultCode());
        Bundle added = shadowOf(add).getResultIntent().getExtras();
        assertTrue(added.getInt("address_id") > 1);
        assertEquals(12f, added.getFloat("express_fee"), 0.001f);
        assertEquals("广东省深圳市福田区", added.getString("region_name"));
        assertEquals(440304, added.getInt("district_id"));

        // Opened from the list as AddressItemClickListener does: the id as a string, the row index.
        Bundle extras = new Bundle(added);
        // The add result holds the id as an int, but the id goes in as a string here. Index 3 is
        // an arbitrary row index that the update and delete results must echo back.
        extras.putString("address_id", String.valueOf(added.getInt("address_id")));
        extras.putInt("index", 3);
        EditAddressActivity edit = start(EditAddressActivity.class, extras);
        assertEquals("编辑收货地址", text(edit, R.id.tv_title));
        assertEquals("删除", text(edit, R.id.tv_right));
        assertEquals("深南大道1号", text(edit, R.id.et_address));
        // A phone with a dash, 0531-8888888, is saved, while 139-1234x is refused further down.
        Intent updated = save(edit, "李大明", "0531-8888888", "经十路9号", jinan());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // An update returns code 101, the same index and the Jinan fee of 8.
        assertEquals(101, updated.getIntExtra("code", 0));
        assertEquals(3, updated.getIntExtra("index", -1));
        assertEquals(8f, updated.getFloatExtra("express_fee", 0), 0.001f);

        // The list shows the edited address, marked, as the user's only one.
        AddressListActivityTest.awaitRows(start(AddressListActivity.class, null), "李大明 山东省济南市历下区经十路9号 *");

        EditAddressActivity delete = start(EditAddressActivity.class, extras);
        assertTrue(delete.findViewById(R.id.tv_right).performClick());
        awaitFinishing(delete);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A delete returns code 102 with the same index.
        assertEquals(102, shadowOf(delete).getResultCode());
        assertEquals(3, shadowOf(delete).getResultIntent().getIntExtra("index", -1));
        start(AddressListActivity.class, null);
        // With no addresses left, the list shows a toast instead of rows.
        awaitToast("没有收货地址");
    }

    /** The form checks in order (region last, a cancelled pick sets none), and a server refusal. */
    @Test
    public void checksTheFormAndShowsTheServersRefusal() {
        RegisterActivityTest.registerNewUser(server);
        EditAddressActivity editor = start(EditAddressActivity.class, null);
        // The checks run in this order: name empty, then under 2; number empty, then under 7;
        // address empty, then under 2; region last. Each toast is read right after the click.
        String[][] cases = {
            {"", "13912345678", "幸福路1号", "请输入收货姓名"},
            {"李", "13912345678", "幸福路1号", "请至少输入2位收货姓名"},
            {"李小明", "", "幸福路1号", "请输入联系号码"},
            {"李小明", "123456", "幸福路1号", "请至少输入7位联系号码"},
            {"李小明", "13912345678", "", "请输入收货地址"},
            {"李小明", "13912345678", "幸", "请至少输入2位收货地址"},
            {"李小明", "13912345678", "幸福路1号", "请选择地区"},
        };
        for (String[] c : cases) {
            fill(editor, c[0], c[1], c[2], null);
            click(editor, R.id.bt_submit);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A cancelled pick sets no region, so the same region toast shows again.
        click(editor, R.id.rl_address_region);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        click(editor, R.id.bt_submit);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());

        // This number passes the local checks, but the server refuses it, and the editor stays
        // open.
        fill(editor, "李小明", "139-1234x", "幸福路1号", jinan());
        click(editor, R.id.bt_submit);
        awaitToast("联系号码须为7-20位数字");
        assertFalse(editor.isFinishing());
    }
}
