/*
 * Holds the settings for one API call: the bare URL, the class of the expected data, the cache
 * expiry, a multipart flag, a mime type and a parameter map.
 */
package com.talnolin.base.dao;

import java.util.HashMap;

/**
 * 一次API请求的信息
 */
public class APIRequest {
    /** 请求地址，不带参数 */
    private String url;
    /** 返回的data对应的类 */
    private Class responseClass;
    /** 缓存过期时间 */
    private long cacheExpiredTime;
    /** 是否以multipart/form-data提交 */
    private boolean multipart;
    /** 请求的媒体类型，为空时使用DaoAPI的默认值 */
    private String mimeType;
    /** 请求参数 */
    private HashMap<String, Object> params = new HashMap<String, Object>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Class getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(Class responseClass) {
        this.responseClass = responseClass;
    }

    /**
     * Is 0 when never set.
     */
    public long getCacheExpiredTime() {
        return cacheExpiredTime;
    }

    public void setCacheExpiredTime(long cacheExpiredTime) {
        this.cacheExpiredTime = cacheExpiredTime;
    }

    public boolean isMultipart() {
        return multipart;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * Returns the map itself, so changes made through it affect this request.
     */
    public HashMap<String, Object> getParams() {
        return params;
    }

    /**
     * A repeated key replaces the earlier value.
     */
    public void putParams(String key, Object value) {
        params.put(key, value);
    }

    /**
     * Returns null both for a key that was never put and for a key stored with a null value.
     */
    public Object getParam(String key) {
        return params.get(key);
    }
}
