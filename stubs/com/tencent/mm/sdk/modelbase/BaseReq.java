/*
 * Stand-in for the WeChat SDK's request base class (com.tencent.mm.sdk.modelbase.BaseReq), part
 * of a billing/sign-in service. Own code: nothing of it is called by the app.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
