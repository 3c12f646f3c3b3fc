package com.telriro.luoxima.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.buy.BuyThirdActivity;
import com.telriro.luoxima.activity.login.RegisterActivityTest;
import com.telriro.luoxima.wxapi.WXPayEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fresh user of the app's own making (registered, logged in, with addresses and orders made on
 * its screens), for the buy and order tests whose results depend on the server's state.
 */
public abstract class BuyerTestSupport extends AppTestSupport {


    /** Registers a new phone number on the register screen, which logs it in. */
    protected void registerAndLogin() {
        RegisterActivityTest.registerNewUser(server);
    }

    /** Adds an address on the edit address screen, its region as the region picker returns it. */
    protected static void addAddress(String consignee, String address, int province, int city, int district) {
        Bundle region = new Bundle();
        region.putInt("province_id", province);
        region.putInt("city_id", city);
        region.putInt("district_id", district);
        EditAddressActivity edit = start(EditAddressActivity.class, region);
        type(edit, R.id.et_username, consignee);
        type(edit, R.id.et_number, "13612345678");
        type(edit, R.id.et_address, address);
        ShadowToast.reset();
        click(edit, R.id.bt_submit);
        awaitToast("添加成功");
    }

    /** The extras BuyFirstActivity hands on for one match, price tier and count. */
    protected static Bundle buyExtras(int matchId, int priceId, float price, int count, boolean needAuth) {
        Bundle extras = new Bundle();
        extras.putString("match_id", String.valueOf(matchId));
        extras.putString("match_address", "");
        extras.putString("match_time", "");
        extras.putString("price_id", String.valueOf(priceId));
        extras.putFloat("price_money", price);
        extras.putInt("ticket_num", count);
        extras.putFloat("order_money", price * count);
        extras.putBoolean("need_auth", needAuth);
        return extras;
    }

    /** Step 3 with the user's default address (if any) loaded from the server. */
    protected static BuyThirdActivity startStepThree(Bundle extras) {
        final BuyThirdActivity third = start(BuyThirdActivity.class, extras);
        await("user info", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) third.findViewById(R.id.tv_express_fee)).length() > 0;
            }
        });
        return third;
    }

    /** Picks a pay way on step 3: 0 支付宝, 1 微信支付. */
    protected static void payWith(BuyThirdActivity third, int payWay) {
        ListView ways = third.findViewById(R.id.lv_pay_way_list);
        assertEquals(payWay == 0 ? "支付宝" : "微信支付",
                ((TextView) ways.getChildAt(payWay).findViewById(R.id.tv_pay_way)).getText().toString());
        ways.performItemClick(ways.getChildAt(payWay), payWay, payWay);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Submits an order on step 3 and pays it the given way (answered unpaid). */
    protected static void placeOrder(Bundle extras, int payWay) {
        BuyThirdActivity third = startStepThree(extras);
        payWith(third, payWay);
        ShadowToast.reset();
        click(third, R.id.bt_buy);
        awaitToast("支付未完成");
    }

    /**
     * Does WeChat's part after a paid answer: the app's entry screen that WeChat was asked to
     * start gets the answer, and closes.
     */
    protected static void answerFromWeChat(final Activity payer) {
        final Intent[] started = new Intent[1];
        await("WeChat's answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = nextStarted(payer);
                return started[0] != null;
            }
        });
        assertEquals(WXPayEntryActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, started[0]).setup().get().isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order rows the list shows, as "home vs guest|status" lines. */
    protected static String orderRows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView status = row.findViewById(R.id.tv_order_status);
            if (status != null) {
                rows.append(((TextView) row.findViewById(R.id.tv_match_team)).getText())
                        .append('|').append(status.getText()).append('\n');
            }
        }
        return rows.toString();
    }
}
