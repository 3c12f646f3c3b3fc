/*
 * Sends the broadcast action that the manifest's receiver listens for, and checks that the
 * receiver registers the app id with WXAPIFactory. The first take drops any earlier registration,
 * so that only this broadcast is counted.
 */
package com.telriro.luoxima.util.wxpay;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {

    @Test
    public void wechatRefreshBroadcastRegistersTheAppId() {
        // Result dropped on purpose: this clears any id left by earlier work, so the check below
        // sees only this broadcast's registration.
        WXAPIFactory.takeRegisteredAppId();
        // the action of the receiver's intent filter in the manifest
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // Broadcasts are delivered through the main looper, so it must be idled before the
        // receiver has run.
        shadowOf(Looper.getMainLooper()).idle();
        // Compared with the id string the app passes to WXAPIFactory.
        assertEquals("YOUR_WECHAT_APP_ID", WXAPIFactory.takeRegisteredAppId());
    }
}
