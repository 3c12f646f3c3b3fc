/*
 * Robolectric tests of the second step of ticket buying. Each test reaches step two through
 * BuyFirstActivityTest.startStepOne and a tap on buy, then builds BuySecondActivity from the
 * intent that step one recorded, so its extras match a real purchase. Results are fed back by hand
 * with receiveResult; this is how the tests check that step three's outcome closes step two and
 * then step one.
 */
package com.telriro.luoxima.activity.buy;

import android.app.Activity;
import android.content.Intent;

import com.telriro.luoxima.AppTestSupport;
import com.telriro.luoxima.R;
import com.telriro.luoxima.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static com.telriro.luoxima.activity.buy.BuyFirstActivityTest.startStepOne;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BuySecondActivityTest extends AppTestSupport {

    /** Buys on step 1; gives the step 2 it opens. */
    private static Intent buyOnStepOne(BuyFirstActivity first) {
        // nextStarted takes the next recorded start off the shadow's queue, so each call returns a
        // new intent; here it is the for-result start of step two.
        click(first, R.id.bt_buy);
        return nextStarted(first);
    }

    @Test
    public void showsTheChoiceAndBuysAfterLogin() {
        BuyFirstActivity first = startStepOne("match_id", "103");
        // One add makes the count 2, so the 100.0 price gives the 200.0 total checked below.
        click(first, R.id.iv_number_add);
        Intent intent = buyOnStepOne(first);
        BuySecondActivity second = Robolectric.buildActivity(BuySecondActivity.class, intent).setup().get();
        assertEquals("票价：100.0 元 数量：2 张", text(second, R.id.tv_ticket_number));
        assertEquals("总价：200.0 元", text(second, R.id.tv_sum_money));
        assertEquals("青岛市市南区海滨路8号", text(second, R.id.tv_match_address));
        assertTrue(text(second, R.id.tv_match_time).matches("比赛时间：\\d{4}-\\d\\d-\\d\\d 15:30:00"));
        assertTrue(text(second, R.id.tv_buy_tips).startsWith("1. 主办方一般在比赛前7至10天才会正式出票"));

        // Logged out, buying asks for the login first.
        click(second, R.id.bt_buy);
        assertEquals(LoginActivity.class.getName(), nextStarted(second).getComponent().getClassName());

        // login() finishes the login screen, but the step-two screen stays open, so buying again
        // now starts step three.
        login();
        click(second, R.id.bt_buy);
        ShadowActivity.IntentForResult third = shadowOf(second).getNextStartedActivityForResult();
        assertEquals(BuyThirdActivity.class.getName(), third.intent.getComponent().getClassName());
        assertEquals(0, third.requestCode);
        assertEquals("1031", third.intent.getStringExtra("price_id"));
        assertEquals(2, third.intent.getIntExtra("ticket_num", 0));
        assertEquals(200f, third.intent.getFloatExtra("order_money", 0), 0);
    }

    @Test
    public void modifyGoesBackAndAFinishedPurchaseClosesBothSteps() {
        // Logged in first, so buying on step two goes straight to step three.
        login();
        BuyFirstActivity first = startStepOne("match_id", "103");
        Intent intent = buyOnStepOne(first);
        BuySecondActivity second = Robolectric.buildActivity(BuySecondActivity.class, intent).setup().get();
        click(second, R.id.tv_modify);
        assertTrue(second.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
        // A cancelled step two leaves step one open for another choice.
        shadowOf(first).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertFalse(first.isFinishing());

        intent = buyOnStepOne(first);
        second = Robolectric.buildActivity(BuySecondActivity.class, intent).setup().get();
        click(second, R.id.bt_buy);
        Intent thirdIntent = nextStarted(second);
        // Step three's OK is passed up: second finishes with OK, and that OK in turn finishes
        // first.
        shadowOf(second).receiveResult(thirdIntent, Activity.RESULT_OK, null);
        assertTrue(second.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        shadowOf(first).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(first.isFinishing());
    }
}
