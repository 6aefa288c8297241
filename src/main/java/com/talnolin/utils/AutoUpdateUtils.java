/*
 * Both update entry points only log an error line with the silent flag and return; the context
 * argument is never used.
 */
package com.talnolin.utils;

import android.content.Context;

/**
 * 应用商店(百度、360)的自动更新。这些商店的更新SDK不在本工程中,检查不会进行,也不会有更新
 */
public class AutoUpdateUtils {

    /**
     * @param silent true为启动时的静默检查,false为用户点击"检查更新"
     */
    public static void updateBaidu(Context context, boolean silent) {
        Lg.e("---百度更新检查不可用---silent:" + silent);
    }

    public static void update360(Context context, boolean silent) {
        Lg.e("---360更新检查不可用---silent:" + silent);
    }
}
