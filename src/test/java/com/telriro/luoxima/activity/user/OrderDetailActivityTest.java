/*
 * Buyer-side tests of the order detail screen, driven against the test server and the stubbed
 * Alipay and WeChat SDK classes. openOrder reaches a detail the way a user does: it opens the
 * order list, taps a row, builds the started intent into a live detail, and waits for the loaded
 * fields. Each test places its orders first, then pays through bt_pay. Whether a payment counts as
 * paid is set by PayTask.answerPaid and WXAPIFactory.answerPaid, and the After hook resets both to
 * unpaid. A paid answer must finish the detail with a result that tells the list the row's new
 * status.
 */
package com.telriro.luoxima.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.telriro.luoxima.R;
import com.telriro.luoxima.util.AppUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailActivityTest extends BuyerTestSupport {

    /**
     * Both SDK stubs keep their answer between tests, so a test that switches to paid answers
     * would leak into the next one without this reset.
     */
    @After
    public void answerUnpaid() {
        PayTask.answerPaid(false);
        WXAPIFactory.answerPaid(false);
    }

    /** Opens the detail of the order list's row as a tap does, once the detail is loaded. */
    private static OrderDetailActivity openOrder(int row) {
        // The list is started on its own, so the detail comes from a real tap with the extras the
        // list puts on the intent.
        OrderListActivity orders = start(OrderListActivity.class, null);
        final ListView list = OrderListActivityTest.listOf(orders);
        await("orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list holds a header row, a footer row and a loading row besides the orders,
                // so a count above 3 means at least one order has arrived.
                return list.getCount() > 3;
            }
        });
        // Positions count the header row, so order row r sits at position r + 1, while the id
        // passed is the order's own index r.
        assertTrue(list.performItemClick(list.getChildAt(row + 1), row + 1, row));
        // The detail is built from the intent the list recorded rather than started by
        // Robolectric, so it gets exactly the order_id and order_status the list chose.
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                nextStarted(orders)).setup().get();
        await("order detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The ticket count is filled only from the detail response, which makes a
                // non-empty value the sign that loading has finished.
                return text(detail, R.id.tv_ticket_number).length() > 0;
            }
        });
        return detail;
    }

    @Test
    public void showsTheOrderAndPaysItUnpaid() {
        registerAndLogin();
        addAddress("李小龙", "深南大道1号", 44, 4403, 440303);
        placeOrder(buyExtras(104, 1041, 60, 2, false), 0);
        // out_trade_no is the order id followed by a two-digit payment number, and placing the
        // order made payment 01. For example, out_trade_no="12301" leaves "123".
        String orderId = PayTask.lastOrderInfo().replaceFirst("(?s).*out_trade_no=\"(\\d+)01\".*", "$1");

        OrderDetailActivity detail = openOrder(0);
        assertEquals("待付款", text(detail, R.id.tv_order_status));
        assertEquals(orderId, text(detail, R.id.tv_order_id));
        assertEquals("羊城红棉 vs 江城铁军", text(detail, R.id.tv_match_team));
        assertEquals("广州市天河区天河路9号", text(detail, R.id.tv_match_address));
        // The order was placed for two tickets, which shows here as "2张".
        assertEquals("2张", text(detail, R.id.tv_ticket_number));
        assertEquals("132.0", text(detail, R.id.tv_sum_money));
        assertEquals("快递配送", text(detail, R.id.tv_delivery_way));
        assertEquals("李小龙", text(detail, R.id.tv_delivery_user_name));
        assertEquals("13612345678", text(detail, R.id.tv_delivery_contact_number));
        assertEquals("广东省深圳市罗湖区深南大道1号", text(detail, R.id.tv_delivery_address));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_bottom).getVisibility());

        // Paying again opens a second payment of the same order, which is left unpaid.
        ShadowToast.reset();
        click(detail, R.id.bt_pay);
        awaitToast("支付未完成");
        String orderInfo = PayTask.lastOrderInfo();
        // A repeated payment of the same order gets the next suffix, 02, while the total stays
        // that of the whole order.
        assertTrue(orderInfo, orderInfo.contains("&out_trade_no=\"" + orderId + "02\"&"));
        assertTrue(orderInfo, orderInfo.contains("&total_fee=\"132.0\"&"));
        assertFalse(detail.isFinishing());

        // An order id the server has no record of must end in the not-found toast rather than an
        // empty screen.
        Bundle unknown = new Bundle();
        unknown.putString("order_id", "1");
        unknown.putString("order_status", "UNPAID");
        start(OrderDetailActivity.class, unknown);
        awaitToast("订单不存在");

        // Paying before the detail is in (here it never comes: the server, held, answers only
        // once the request is cancelled): nothing goes to Alipay.
        Bundle order = new Bundle();
        order.putString("order_id", orderId);
        order.putString("order_status", "UNPAID");
        OrderDetailActivity early;
        // Holding the server's monitor keeps the detail request unanswered until it is cancelled
        // here, so the detail never loads.
        synchronized (server) {
            early = start(OrderDetailActivity.class, order);
            AppUtils.getRequestQueue(early).cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return request.getUrl().contains("_act=s_get_order_detail");
                }
            });
        }
        ShadowToast.reset();
        click(early, R.id.bt_pay);
        awaitToast("支付未完成");
        // The last Alipay order info is still the one from the earlier payment, which shows that
        // this tap sent nothing to Alipay.
        assertEquals(orderInfo, PayTask.lastOrderInfo());
        assertEquals("", text(early, R.id.tv_sum_money));
    }

    @Test
    public void paysByWeChatAndAPaidAnswerReportsTheRowBooked() {
        registerAndLogin();
        addAddress("李小龙", "深南大道1号", 44, 4403, 440303);
        // The second argument picks the pay channel: 1 is WeChat and 0 is Alipay. The newest order
        // lists first, so the WeChat order placed first ends up at row 1 and the Alipay order at
        // row 0.
        placeOrder(buyExtras(104, 1041, 60, 1, false), 1);
        placeOrder(buyExtras(104, 1041, 60, 1, false), 0);

        // Row 1: the WeChat order, left unpaid.
        OrderDetailActivity detail = openOrder(1);
        // The previous request is kept so that assertNotSame can prove the tap issued a fresh
        // PayReq.
        Object before = WXAPIFactory.lastRequest();
        ShadowToast.reset();
        click(detail, R.id.bt_pay);
        awaitToast("支付未完成");
        PayReq req = (PayReq) WXAPIFactory.lastRequest();
        assertNotSame(before, req);
        assertTrue(req.prepayId, req.prepayId.startsWith("wx"));
        assertEquals("1900000001", req.partnerId);
        assertFalse(detail.isFinishing());

        // Paid answers close the detail and tell the list the row is now 待出票 (BOOKED).
        WXAPIFactory.answerPaid(true);
        click(detail, R.id.bt_pay);
        // WeChat's answer arrives through a separate callback, so it has to be delivered to the
        // detail before the detail can finish.
        answerFromWeChat(detail);
        await("wechat paid", finished(detail));
        assertBooked(detail, 1);

        PayTask.answerPaid(true);
        detail = openOrder(0);
        click(detail, R.id.bt_pay);
        await("alipay paid", finished(detail));
        assertBooked(detail, 0);
    }

    /**
     * This builds the await condition for a detail closing itself after a paid answer.
     */
    private static Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    /**
     * The list reads index and status from this result to update one row in place, as
     * OrderListActivityTest checks. A missing index would read as -1 and fail the check.
     */
    private static void assertBooked(Activity detail, int row) {
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals(row, result.getIntExtra("index", -1));
        assertEquals("BOOKED", result.getStringExtra("status"));
    }
}
