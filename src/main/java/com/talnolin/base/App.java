/*
 * Application subclass that stores itself in a static field and, when the process starts, sets up
 * directories, the EasyAPI request pipeline and image loading.
 */
package com.talnolin.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.talnolin.Global;
import com.talnolin.base.dao.DaoAPI;
import com.talnolin.base.dao.cache.MD5DiskCache;
import com.talnolin.base.dao.security.APISecurityProtecter;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.base.parser.GsonParser;
import com.talnolin.controllers.ImageController;
import com.talnolin.hardcore.DirConstants;
import com.talnolin.hardcore.URLS;

/**
 * 应用入口：初始化文件夹、网络请求和图片加载
 */
public class App extends Application {

    private static App INSTANCE;

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // INSTANCE is set first. Global.init then runs before the HTTP cache path is taken from
        // Global.getDir for the MD5DiskCache.
        INSTANCE = this;
        // 文件夹
        Global.init(this);
        // 网络请求：URL清单、json解析、缓存、签名，结果回到主线程
        EasyAPI.getInstance().url(URLS.class)
                .api(new DaoAPI.Builder()
                        .parser("application/json", new GsonParser())
                        .cache(new MD5DiskCache(Global.getDir().getPath(DirConstants.CACHE_HTTP)))
                        .protecter(new APISecurityProtecter(this))
                        .build())
                .handler(new Handler(Looper.getMainLooper()));
        // 图片
        ImageController.getInstance().init(this);
        // Both the ImageController and the Global image loader are set up only after the network
        // pipeline is configured.
        Global.initImageLoader(this);
    }
}
