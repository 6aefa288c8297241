/*
 * Stand-in for the Weibo SDK open-API client (com.sina.weibo.sdk.net.AsyncWeiboRunner).
 * The Weibo open API is a service that is not rebuilt: a request is answered with a
 * WeiboException on the main thread.
 */
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

public class AsyncWeiboRunner {

    public AsyncWeiboRunner(Context context) {
    }

    public void requestAsync(final String url, WeiboParameters params, String httpMethod,
                             final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("微博服务不可用: " + url));
            }
        });
    }
}
