package com.talnolin.hardcore;

import com.talnolin.base.dir.Dir;

/**
 * 存储文件夹管理
 */
public class DirConstants {

    /**HTTP 缓存目录*/
    @Dir(type = 1)
    public static final String CACHE_HTTP = "http_cache";

    /**图片缓存目录*/
    @Dir(type = 1)
    public static final String CACHE_IMG = "cimg_cache";
}
