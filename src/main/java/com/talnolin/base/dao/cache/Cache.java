package com.talnolin.base.dao.cache;

import java.io.InputStream;

/**
 * 缓存接口类
 */
public interface Cache {
    /**
     * 保存缓存数据
     * @param key
     * @param datas
     */
    public void saveCache(String key, byte[] datas);

    /**
     * 保存缓存数据
     * @param key
     * @param ins
     */
    public void saveCache(String key, InputStream ins);

    /**
     * 缓存是否过期
     * @param key
     * @param expiredTime
     * @return  true 表示过期,无效的
     *          false 表示没有过期，有效的
     */
    public boolean isExpired(String key, long expiredTime);

    /**
     * 获取缓存
     * @param key
     */
    public byte[] getCacheByteArray(String key);

    /**
     * 获取缓存
     * @param key
     */
    public InputStream getCacheInputStream(String key);
}
