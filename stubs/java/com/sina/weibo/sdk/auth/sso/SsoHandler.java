/*
 * Stand-in for the Weibo SDK sign-in handler (com.sina.weibo.sdk.auth.sso.SsoHandler).
 * Weibo sign-in is a service that is not rebuilt: authorize answers as a user who cancels
 * (listener.onCancel on the main thread). No Weibo screen is opened, so no activity result ever
 * comes back for authorizeCallBack.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
