/*
 * Robolectric tests of the third step of ticket buying, where a logged-in buyer submits the order
 * and pays. Each test builds step three from purchase extras through BuyerTestSupport, taps buy,
 * and waits for the toast that the server's reply or the payment classes' answer brings. PayTask
 * and WXAPIFactory record the last request and answer paid or unpaid as set, and the After method
 * sets both back to unpaid. orderRows opens the order list to check what the server kept.
 */
package com.telriro.luoxima.activity.buy;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.user.AddressListActivity;
import com.telriro.luoxima.activity.user.BuyerTestSupport;
import com.telriro.luoxima.activity.user.EditInfoActivity;
import com.telriro.luoxima.activity.user.OrderListActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BuyThirdActivityTest extends BuyerTestSupport {

    /**
     * answerPaid is set through static calls, so without this reset a paid answer left by one test
     * would reach the next test's payments.
     */
    @After
    public void answerUnpaid() {
        PayTask.answerPaid(false);
        WXAPIFactory.answerPaid(false);
    }

    private void newBuyerInShenzhen() {
        registerAndLogin();
        addAddress("李小龙", "深南大道1号", 44, 4403, 440303);
    }

    private static String orderRows() {
        // Opens a new order-list screen, waits until its count passes 3, which the two-order
        // checks below need, and then reads the rows.
        final ListView list = ((PullToRefreshListView) start(OrderListActivity.class, null)
                .findViewById(R.id.lv_order_list)).getRefreshableView();
        await("orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() > 3;
            }
        });
        return orderRows(list);
    }

    private static String md5(String text) throws Exception {
        // MD5 of the UTF-8 bytes as 32 uppercase hex digits. BigInteger drops leading zero bytes,
        // so %032X pads them back.
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032X", new BigInteger(1, digest));
    }

    @Test
    public void submitsTheOrderAndPaysByAlipayOrWeChatUnpaid() throws Exception {
        newBuyerInShenzhen();
        BuyThirdActivity third = startStepThree(buyExtras(103, 1031, 100, 2, false));
        assertEquals("李小龙", text(third, R.id.tv_express_username));
        assertEquals("13612345678", text(third, R.id.tv_express_contact));
        assertEquals("广东省深圳市罗湖区", text(third, R.id.tv_express_address_region));
        assertEquals("深南大道1号", text(third, R.id.tv_express_address));
        assertEquals("快递费 12.0 元", text(third, R.id.tv_express_fee));
        // The total is 100 x 2 tickets plus the 12.0 delivery fee: 212.0.
        assertEquals("212.0", text(third, R.id.tv_sum_money));

        // 支付宝 (the first pay way) is preselected; the payment is left unpaid.
        click(third, R.id.bt_buy);
        awaitToast("支付未完成");
        String orderInfo = PayTask.lastOrderInfo();
        // The order string must carry the 212.0 total and a trade number of 18 digits followed by
        // 01.
        assertTrue(orderInfo, orderInfo.matches("partner=\"2088000000000001\"&seller_id=\"pay@lottery.example\""
                + "&out_trade_no=\"\\d{18}01\".*&total_fee=\"212.0\""
                + "&notify_url=\"http://lottery.example:8080/LotteryServ/notify/alipay\".*"));
        assertFalse(third.isFinishing());

        third = startStepThree(buyExtras(104, 1041, 60, 1, false));
        payWith(third, 1);
        // The latest toast still reads 支付未完成 from the Alipay attempt, so without this reset
        // awaitToast would pass before WeChat answers.
        ShadowToast.reset();
        click(third, R.id.bt_buy);
        awaitToast("支付未完成");
        PayReq req = (PayReq) WXAPIFactory.lastRequest();
        assertEquals("YOUR_WECHAT_APP_ID", req.appId);
        assertEquals("1900000001", req.partnerId);
        assertTrue(req.prepayId, req.prepayId.startsWith("wx"));
        assertEquals("Sign=WXPay", req.packageValue);
        // The signature must be the uppercase MD5 of the request's fields in name order, joined as
        // key=value pairs with &, with the key parameter appended last.
        assertEquals(md5("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=Sign=WXPay&partnerid="
                + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=stub-merchant-key-7f3a"), req.sign);
        assertFalse(third.isFinishing());

        // Both orders are kept unpaid and listed newest first: 104's order sits above 103's.
        assertEquals("羊城红棉 vs 江城铁军|待付款\n海滨蓝鲸 vs 浦江飞龙|待付款\n", orderRows());

        // The server refuses a match not on sale; the user is told why.
        third = startStepThree(buyExtras(105, 1051, 150, 1, false));
        click(third, R.id.bt_buy);
        awaitToast("该场比赛尚未开售");
    }

    @Test
    public void paidAnswersCloseTheScreenButTheOrderStaysUnpaid() {
        newBuyerInShenzhen();
        PayTask.answerPaid(true);
        BuyThirdActivity third = startStepThree(buyExtras(104, 1041, 60, 1, false));
        click(third, R.id.bt_buy);
        awaitToast("付款成功");
        // A paid answer finishes the screen with RESULT_OK, which step two then passes up.
        assertTrue(third.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(third).getResultCode());

        WXAPIFactory.answerPaid(true);
        // Resets the toast so the earlier 付款成功 cannot satisfy the next wait.
        ShadowToast.reset();
        third = startStepThree(buyExtras(104, 1041, 60, 1, false));
        payWith(third, 1);
        click(third, R.id.bt_buy);
        answerFromWeChat(third);
        awaitToast("付款成功");
        assertTrue(third.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(third).getResultCode());

        // Only the payment provider could mark an order paid; the server still has both unpaid.
        assertEquals("羊城红棉 vs 江城铁军|待付款\n羊城红棉 vs 江城铁军|待付款\n", orderRows());
    }

    @Test
    public void asksForAnAddressAndForTheIdAnOrderNeeds() {
        registerAndLogin();
        // Kept so the end of the test can show that no Alipay request was made: assertSame holds
        // only if lastOrderInfo still returns this same object.
        String lastOrder = PayTask.lastOrderInfo();
        BuyThirdActivity third = startStepThree(buyExtras(106, 1061, 200, 1, true));
        assertEquals("新增>", text(third, R.id.tv_modify_address));
        assertEquals("未有快递地址", text(third, R.id.tv_express_address));
        // With no address there is no delivery fee, so the total is 200 x 1.
        assertEquals("200.0", text(third, R.id.tv_sum_money));

        // Without an address, buying opens the address list to pick one.
        click(third, R.id.bt_buy);
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult pick = shadowOf(third).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Request code 100, with address_id -1 and is_select set, asks the list for a pick while
        // none is chosen yet.
        assertEquals(100, pick.requestCode);
        assertEquals(-1, pick.intent.getIntExtra("address_id", 0));
        assertTrue(pick.intent.getBooleanExtra("is_select", false));

        // The user adds one; going back from the list hands the (default) address to step 3.
        addAddress("张三丰", "香港路8号", 37, 3702, 370202);
        final AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick.intent)
                .setup().get();
        await("addresses", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((PullToRefreshListView) list.findViewById(R.id.lv_address_list)).getRefreshableView()
                        .getCount() == 3;
            }
        });
        list.finish(); // as back does (Robolectric's back skips the screen's own finish)
        // The list's own result code and intent are handed to step three as the pick.
        shadowOf(third).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("更改>", text(third, R.id.tv_modify_address));
        assertEquals("张三丰", text(third, R.id.tv_express_username));
        assertEquals("山东省青岛市市南区", text(third, R.id.tv_express_address_region));
        assertEquals("香港路8号", text(third, R.id.tv_express_address));
        assertEquals("快递费 10.0 元", text(third, R.id.tv_express_fee));
        // The new address brings a 10.0 fee: 200 + 10 = 210.0.
        assertEquals("210.0", text(third, R.id.tv_sum_money));

        click(third, R.id.tv_modify_address);
        pick = shadowOf(third).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        // Reopening the list passes on the address_id that the list returned before.
        assertEquals(pick.intent.getIntExtra("address_id", -1),
                shadowOf(list).getResultIntent().getIntExtra("address_id", -2));

        // Match 106 needs the buyer's real name and ID, which a new user has not given.
        click(third, R.id.bt_buy);
        assertEquals("此订单需要完善身份证信息", ShadowToast.getTextOfLatestToast());
        assertEquals(EditInfoActivity.class.getName(), nextStarted(third).getComponent().getClassName());
        assertSame(lastOrder, PayTask.lastOrderInfo());
    }
}
