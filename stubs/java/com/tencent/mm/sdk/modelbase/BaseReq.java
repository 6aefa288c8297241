/*
 * Stand-in for the WeChat open SDK request base class (com.tencent.mm.sdk.modelbase.BaseReq).
 * WeChat sign-in, share and payment are services that are not rebuilt; see openapi.WXAPIFactory.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** Caller's id for the request; the answer carries it back. */
    public String transaction;

    /** 1 sign-in, 2 share, 5 payment (the numbers the app's entry screens compare with). */
    public abstract int getType();
}
