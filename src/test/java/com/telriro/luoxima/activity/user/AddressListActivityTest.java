/*
 * Drives the address list screen against the stub server, with helpers that read each row as text
 * and wait until the rows match. Addresses are added through EditAddressActivityTest's helpers,
 * and runEditor plays the editor the list starts for a result, then feeds its code and intent back
 * to the list. In manage mode, edit, add and delete results update the rows, and a pull reloads
 * them from the server. In select mode, tapping a row's set-default area moves the mark, and
 * finishing returns the marked address with RESULT_OK, while an address_id extra preselects that
 * row.
 */
package com.telriro.luoxima.activity.user;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.login.RegisterActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static com.telriro.luoxima.activity.user.EditAddressActivityTest.addAddress;
import static com.telriro.luoxima.activity.user.EditAddressActivityTest.jinan;
import static com.telriro.luoxima.activity.user.EditAddressActivityTest.save;
import static com.telriro.luoxima.activity.user.EditAddressActivityTest.shenzhen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressListActivityTest extends AppTestSupport {

    static ListView listView(Activity activity) {
        // The pull-to-refresh wrapper holds the ListView whose rows and item clicks the tests use.
        return ((PullToRefreshListView) activity.findViewById(R.id.lv_address_list)).getRefreshableView();
    }

    /** The rows the list shows. */
    static List<View> rowViews(Activity activity) {
        return shownRows(listView(activity));
    }

    /** Each row as "name region+address", with " *" when its select mark is on. */
    static List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<String>();
        for (View row : rowViews(activity)) {
            ImageView mark = (ImageView) row.findViewById(R.id.iv_selected);
            // A row is marked when its image was created from the c_select_button_selected
            // drawable.
            boolean selected = shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.c_select_button_selected;
            // Region and street are joined with no space between them, as in 王一 山东省济南市历下区幸福路1号 *.
            rows.add(((TextView) row.findViewById(R.id.tv_username)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_address_region)).getText()
                    + ((TextView) row.findViewById(R.id.tv_address)).getText() + (selected ? " *" : ""));
        }
        return rows;
    }

    static void awaitRows(final Activity activity, final String... expected) {
        // Rows arrive asynchronously, so the check is retried until the rows equal the expected
        // ones exactly, in order.
        await("rows " + Arrays.toString(expected), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(activity).equals(Arrays.asList(expected));
            }
        });
    }

    /** Runs the editor the list started, saving or deleting, and hands its result back to the list. */
    private static void runEditor(AddressListActivity list, String name, Intent region) {
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(new ComponentName(list, EditAddressActivity.class), started.intent.getComponent());
        // The list starts the editor with request code 100, and the editor's result is delivered
        // back against the same intent.
        assertEquals(100, started.requestCode);
        EditAddressActivity editor = start(EditAddressActivity.class, started.intent.getExtras());
        // A null name deletes the address through the title's right-hand view; otherwise the
        // editor saves with that name, and a null region keeps the address's current region.
        if (name == null) {
            assertTrue(editor.findViewById(R.id.tv_right).performClick());
            awaitFinishing(editor);
        } else {
            save(editor, name, "13912345678", "幸福路1号", region);
        }
        shadowOf(list).receiveResult(started.intent, shadowOf(editor).getResultCode(),
                shadowOf(editor).getResultIntent());
    }

    /** Manage mode lists s_get_express_info; the editor's add/edit/delete results update it. */
    @Test
    public void followsTheEditorsResultsAndRefreshReloads() {
        RegisterActivityTest.registerNewUser(server);
        addAddress("王一", jinan());
        AddressListActivity list = start(AddressListActivity.class, null);
        awaitRows(list, "王一 山东省济南市历下区幸福路1号 *");
        assertEquals(View.GONE, rowViews(list).get(0).findViewById(R.id.ll_set_default).getVisibility());

        // Position 1 opens the first address, as the edit of 王一 here and the delete of 王二 below
        // show.
        listView(list).performItemClick(null, 1, 0);
        runEditor(list, "王二", null);
        awaitRows(list, "王二 山东省济南市历下区幸福路1号 *");

        click(list, R.id.bt_add_address);
        runEditor(list, "张三", shenzhen());
        // An added address is appended without a mark, and the first one keeps its mark.
        awaitRows(list, "王二 山东省济南市历下区幸福路1号 *", "张三 广东省深圳市福田区幸福路1号");

        listView(list).performItemClick(null, 1, 0);
        runEditor(list, null, null);
        awaitRows(list, "张三 广东省深圳市福田区幸福路1号");

        // Added elsewhere: a pull reloads the list from the server.
        addAddress("赵四", jinan());
        pull((PullToRefreshBase<?>) list.findViewById(R.id.lv_address_list));
        // After the reload, the server's state shows 张三 marked, with 赵四 appended after it.
        awaitRows(list, "张三 广东省深圳市福田区幸福路1号 *", "赵四 山东省济南市历下区幸福路1号");

        list.finish();
        // Leaving manage mode returns RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
    }

    /** Select mode preselects the given id (else the default); the marked row is returned. */
    @Test
    public void selectModeReturnsTheMarkedAddress() {
        RegisterActivityTest.registerNewUser(server);
        addAddress("王一", jinan());
        // The editor's result carries the new address's id.
        int second = addAddress("张三", shenzhen()).getIntExtra("address_id", 0);

        Bundle extras = new Bundle();
        // With no address_id extra, the marked default row, the first address, is preselected.
        extras.putBoolean("is_select", true);
        AddressListActivity list = start(AddressListActivity.class, extras);
        awaitRows(list, "王一 山东省济南市历下区幸福路1号 *", "张三 广东省深圳市福田区幸福路1号");
        View row = rowViews(list).get(1).findViewById(R.id.ll_set_default);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertTrue(row.performClick());
        awaitRows(list, "王一 山东省济南市历下区幸福路1号", "张三 广东省深圳市福田区幸福路1号 *");
        list.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Bundle chosen = shadowOf(list).getResultIntent().getExtras();
        assertEquals(second, chosen.getInt("address_id"));
        assertEquals("张三", chosen.getString("username"));
        assertEquals("13912345678", chosen.getString("user_number"));
        assertEquals("广东省深圳市福田区", chosen.getString("address_region"));
        assertEquals("幸福路1号", chosen.getString("address"));
        // The fee of 12 belongs to the Shenzhen region, as shenzhen() documents.
        assertEquals(12f, chosen.getFloat("express_fee"), 0.001f);

        // The same extras with address_id added preselect that address instead of the default.
        extras.putInt("address_id", second);
        AddressListActivity again = start(AddressListActivity.class, extras);
        awaitRows(again, "王一 山东省济南市历下区幸福路1号", "张三 广东省深圳市福田区幸福路1号 *");
        again.finish();
        assertEquals(second, shadowOf(again).getResultIntent().getIntExtra("address_id", 0));
    }
}
