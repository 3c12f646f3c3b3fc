/*
 * Stand-in for the Alipay SDK's pay entry (com.alipay.sdk.app.PayTask), a billing service. Own
 * code with the one call the app makes. It answers "not paid" (resultStatus 6001); only a test's
 * own call to answerPaid(true) makes it answer paid (9000). It records the last order string.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paid;
    private static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK (call it off the main thread) and returns the SDK's result string. */
    public String pay(String orderInfo) {
        lastOrderInfo = orderInfo;
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={支付未完成};result={}";
    }

    /** Test hook: the answer of later pay calls. Default false (not paid). */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /** Test hook: the last order string handed to pay, or null. */
    public static String lastOrderInfo() {
        return lastOrderInfo;
    }
}
