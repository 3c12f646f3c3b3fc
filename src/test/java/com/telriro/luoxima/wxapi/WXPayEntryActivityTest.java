/*
 * Feeds WXPayEntryActivity the answer with error code -2 and runs its lifecycle through setup. It
 * then expects the "支付未完成" toast, the activity finishing, and no broadcast sent, so no other
 * screen is told of a payment.
 */
package com.telriro.luoxima.wxapi;

import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void anUnpaidAnswerToastsAndTellsNoScreen() {
        // WeChat's answer when the user backs out of the payment
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, -2);
        // setup() drives the activity through create, start and resume, so everything it does on
        // arrival has run before the checks.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // With no broadcast sent, no other screen hears anything about this payment.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
