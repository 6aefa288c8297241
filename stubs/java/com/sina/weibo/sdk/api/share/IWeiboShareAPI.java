/*
 * Stand-in for the Weibo SDK share entry point (com.sina.weibo.sdk.api.share.IWeiboShareAPI).
 * Weibo share is a service that is not rebuilt: sendRequest answers as a user who cancels.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public interface IWeiboShareAPI {

    boolean registerApp();

    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
                        String token, WeiboAuthListener listener);
}
