/*
 * Stand-in for the Weibo SDK share content base (com.sina.weibo.sdk.api.BaseMediaObject).
 */
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {

    public String title;
}
