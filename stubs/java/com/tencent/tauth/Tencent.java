/*
 * Stand-in for the QQ open SDK entry point (com.tencent.tauth.Tencent).
 * QQ sign-in and share are services that are not rebuilt: login, shareToQQ and shareToQzone answer
 * as a user who cancels, calling the listener's onCancel on the main thread. As no sign-in
 * happens, the token stays empty (no openid, no access token).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQToken mToken = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        cancelLater(listener);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        cancelLater(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        cancelLater(listener);
    }

    /**
     * Activity results that QQ would send back. The stand-in answers at once in login and the
     * share calls and sends no result, so nothing here is for it.
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public QQToken getQQToken() {
        return mToken;
    }

    public String getOpenId() {
        return mToken.getOpenId();
    }

    public String getAccessToken() {
        return mToken.getAccessToken();
    }

    static void cancelLater(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
