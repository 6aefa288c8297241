/*
 * A disk cache that names each entry file by SecurityUtils' MD5 digest of its key, read as UTF-8.
 */
package com.talnolin.base.dao.cache;

import com.talnolin.utils.SecurityUtils;

/**
 * 基于MD5摘要缓存的磁盘缓存类
 */
public class MD5DiskCache extends DiskCache {

    public MD5DiskCache(String base) {
        super(base);
    }

    @Override
    protected String generateKey(String url) {
        return SecurityUtils.getMd5(url, "UTF-8");
    }
}
