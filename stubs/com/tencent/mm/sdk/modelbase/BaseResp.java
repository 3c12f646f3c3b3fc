/*
 * Stand-in for the WeChat SDK's response class (com.tencent.mm.sdk.modelbase.BaseResp), part of a
 * billing/sign-in service. Own code: the error code the app reads (0 is success).
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
