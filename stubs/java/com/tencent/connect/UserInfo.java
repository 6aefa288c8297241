/*
 * Stand-in for the QQ open SDK profile request (com.tencent.connect.UserInfo).
 * The QQ service is not rebuilt, so no profile can be fetched: like the sign-in before it, the
 * request answers as cancelled (listener.onCancel on the main thread).
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
