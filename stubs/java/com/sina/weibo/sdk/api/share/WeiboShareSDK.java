/*
 * Stand-in for the Weibo SDK share factory (com.sina.weibo.sdk.api.share.WeiboShareSDK).
 * The API it hands out registers the app key and answers every share request by calling the
 * listener's onCancel on the main thread, as a user who backs out would.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public final class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
        return new IWeiboShareAPI() {

            @Override
            public boolean registerApp() {
                return appKey != null;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request,
                                       AuthInfo authInfo, String token, final WeiboAuthListener listener) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCancel();
                    }
                });
                return true;
            }
        };
    }
}
