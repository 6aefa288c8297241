/*
 * Stand-in for the WeChat open SDK factory (com.tencent.mm.sdk.openapi.WXAPIFactory).
 * Hands out the stand-in API described in IWXAPI.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NoWeChatAPI(context);
    }
}
