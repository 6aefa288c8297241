/*
 * Stand-in for the Weibo SDK access token (com.sina.weibo.sdk.auth.Oauth2AccessToken).
 * Reads the token and user id out of an authorisation answer.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

    private String mToken;

    private String mUid;

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        if (values != null) {
            token.mToken = values.getString("access_token");
            token.mUid = values.getString("uid");
        }
        return token;
    }

    public String getToken() {
        return mToken;
    }

    public String getUid() {
        return mUid;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mToken);
    }
}
