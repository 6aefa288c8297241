/*
 * Stand-in for the QQ open SDK token holder (com.tencent.connect.auth.QQToken).
 * Nothing signs in through the stand-in, so there is never an openid or an access token.
 */
package com.tencent.connect.auth;

public class QQToken {

    public String getOpenId() {
        return null;
    }

    public String getAccessToken() {
        return null;
    }
}
