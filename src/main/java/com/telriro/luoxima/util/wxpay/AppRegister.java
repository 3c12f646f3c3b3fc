/*
 * Registers APP_ID with the WXAPI whenever this receiver gets a broadcast, using a fresh IWXAPI
 * instance created from the receiving context.
 */
package com.telriro.luoxima.util.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
		
		wxApi.registerApp(APP_ID);
	}
}
