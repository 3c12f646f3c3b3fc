/*
 * Tests of the buyer's order list: paging as the user scrolls, pull-to-refresh, and how a result
 * from the order detail rewrites one row's status text and colour. The tests place orders on the
 * test server before starting the list, then wait for the expected row count. The helpers listOf
 * and awaitOrders are also used by OrderDetailActivityTest.
 */
package com.telriro.luoxima.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telriro.luoxima.R;
import com.telriro.luoxima.host.AppHost;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderListActivityTest extends BuyerTestSupport {

    /**
     * The pull-to-refresh widget wraps the real ListView, and positions, counts and clicks all go
     * to that inner list.
     */
    static ListView listOf(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.lv_order_list)).getRefreshableView();
    }

    /** Waits until the list holds this many orders (between the list's header and footer rows and the loading row). */
    static void awaitOrders(final ListView list, final int count) {
        await(count + " orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Besides the orders, the list holds a header row, a footer row and a loading row.
                // Ten orders therefore show as 13 rows.
                return list.getCount() == count + 3;
            }
        });
    }

    @Test
    public void loadsPagesOfTenOnScrollAndRefreshes() {
        registerAndLogin();
        addAddress("李小龙", "深南大道1号", 44, 4403, 440303);
        // Eleven orders make one full page of ten plus a second page holding only one.
        for (int i = 0; i < 11; i++) {
            placeOrder(buyExtras(104, 1041, 60, 1, false), 0);
        }
        OrderListActivity activity = start(OrderListActivity.class, null);
        ListView list = listOf(activity);
        awaitOrders(list, 10);
        assertTrue(orderRows(list).startsWith("羊城红棉 vs 江城铁军|待付款\n"));

        // Scrolling to the last row asks for the next page: the short one that ends the list.
        list.setSelection(10);
        awaitOrders(list, 11);
        list.setSelection(11);
        shadowOf(Looper.getMainLooper()).idle();
        // Fourteen rows in all (11 orders + 3) with the last one visible at position 13 means the
        // end of the list has been reached.
        assertEquals(13, list.getLastVisiblePosition());
        // The short page ends paging, so the loading row no longer shows its loading text.
        assertFalse(AppHost.shownTexts(list, new StringBuilder()).toString().contains("正在加载…"));
        assertEquals(14, list.getCount());

        // A new order shows on top after a pull; the list starts again from its first page.
        placeOrder(buyExtras(103, 1031, 100, 1, false), 0);
        // A pull drops the loaded pages and fetches the first page again, so the count returns to
        // ten with the newest order on top.
        pull((PullToRefreshListView) activity.findViewById(R.id.lv_order_list));
        awaitOrders(list, 10);
        assertTrue(orderRows(list).startsWith("海滨蓝鲸 vs 浦江飞龙|待付款\n羊城红棉 vs 江城铁军|待付款\n"));
    }

    @Test
    public void detailResultUpdatesTheRowStatus() {
        registerAndLogin();
        addAddress("李小龙", "深南大道1号", 44, 4403, 440303);
        placeOrder(buyExtras(104, 1041, 60, 1, false), 0);
        OrderListActivity activity = start(OrderListActivity.class, null);
        ListView list = listOf(activity);
        awaitOrders(list, 1);
        // Position 1 is the first order because position 0 is the header row.
        assertTrue(list.performItemClick(list.getChildAt(1), 1, 0));
        Intent detail = nextStarted(activity);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("UNPAID", detail.getStringExtra("order_status"));

        // Each pair is a status code from the detail and the label the row must show for it.
        String[][] statuses = {{"PENDING", "待处理"}, {"BOOKED", "待出票"}, {"PRINTED", "出票成功"},
                {"DELIVERY", "配送中"}, {"FINISHED", "交易成功"}, {"REFUNDING", "退款中"}, {"REFUNDED", "已退款"},
                {"CLOSED", "交易关闭"}};
        int gray = activity.getResources().getColor(R.color.gray);
        int lightGray = activity.getResources().getColor(R.color.light_gray);
        for (String[] status : statuses) {
            Intent result = new Intent().putExtra("index", 0).putExtra("status", status[0]);
            shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, result);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("羊城红棉 vs 江城铁军|" + status[1] + "\n", orderRows(list));
            // Finished, refunded and closed orders are drawn in light gray, and every other status
            // in gray.
            boolean done = status[0].equals("FINISHED") || status[0].equals("REFUNDED") || status[0].equals("CLOSED");
            TextView shown = list.getChildAt(1).findViewById(R.id.tv_order_status);
            assertEquals(status[0], done ? lightGray : gray, shown.getCurrentTextColor());
        }
        // A detail left without paying changes nothing.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("羊城红棉 vs 江城铁军|交易关闭\n", orderRows(list));
    }
}
