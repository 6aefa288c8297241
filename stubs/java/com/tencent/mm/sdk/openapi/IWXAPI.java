/*
 * Stand-in for the WeChat open SDK entry point (com.tencent.mm.sdk.openapi.IWXAPI).
 * WeChat is never installed here: every request is answered as cancelled by the user, and the
 * answer reaches the app's wxapi entry screens, which pass their Intent to handleIntent.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /** Reads an answer out of the Intent and gives it to handler.onResp; false when it holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
