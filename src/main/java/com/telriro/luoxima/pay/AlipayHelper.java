package com.telriro.luoxima.pay;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.telriro.luoxima.util.ToastUtil;
import com.telriro.luoxima.util.base64.RsaSigner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Pays an order through the Alipay SDK. The SDK's result string comes back to the handler as
 * message 1; handleResult then posts 1001 when it says paid.
 */
public class AlipayHelper {

    private final Activity activity;
    private final Handler handler;

    public AlipayHelper(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * @param amount total fee in yuan
     * @param params payId, callback (notify url), partner, seller
     */
    public void pay(String amount, String[] params) {
        String orderInfo = buildOrderInfo(amount, params);
        String sign = sign(orderInfo);
        // Unsigned (no merchant key), the order still goes to the SDK, which refuses it.
        final String payInfo = sign == null ? orderInfo
                : orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(payInfo);
                Message.obtain(handler, 1, result).sendToTarget();
            }
        }).start();
    }

    public void handleResult(String result) {
        if ("9000".equals(field(result, "resultStatus"))) {
            handler.sendEmptyMessage(1001);
        } else {
            ToastUtil.show("支付未完成");
        }
    }

    private String buildOrderInfo(String amount, String[] params) {
        return "partner=\"" + params[2] + "\""
                + "&seller_id=\"" + params[3] + "\""
                + "&out_trade_no=\"" + params[0] + "\""
                + "&subject=\"球票\""
                + "&body=\"足球赛事门票\""
                + "&total_fee=\"" + amount + "\""
                + "&notify_url=\"" + params[1] + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"";
    }

    /**
     * SHA1withRSA with the merchant's PKCS8 private key (Base64), read from the manifest
     * meta-data ALIPAY_RSA_PRIVATE. Null when there is no key or signing fails.
     */
    private String sign(String content) {
        String key = null;
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA);
            key = info.metaData == null ? null : info.metaData.getString("ALIPAY_RSA_PRIVATE");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String sign = TextUtils.isEmpty(key) ? null : RsaSigner.signSha1WithRsa(content, key);
        try {
            return sign == null ? null : URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /** Value of name={value} in the SDK's result, or null. */
    private static String field(String result, String name) {
        String start = name + "={";
        int from = result == null ? -1 : result.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        int to = result.indexOf('}', from);
        return to < 0 ? null : result.substring(from, to);
    }
}
