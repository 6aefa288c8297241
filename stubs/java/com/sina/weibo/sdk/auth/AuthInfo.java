/*
 * Stand-in for the Weibo SDK app credentials (com.sina.weibo.sdk.auth.AuthInfo).
 * Nothing reads them back: sign-in and share with Weibo are not rebuilt.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
