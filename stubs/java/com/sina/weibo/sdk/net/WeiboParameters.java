/*
 * Stand-in for the Weibo SDK request parameters (com.sina.weibo.sdk.net.WeiboParameters).
 */
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;

public class WeiboParameters {

    private final LinkedHashMap<String, String> mParams = new LinkedHashMap<String, String>();

    public WeiboParameters(String appKey) {
    }

    public void put(String key, String value) {
        mParams.put(key, value);
    }
}
