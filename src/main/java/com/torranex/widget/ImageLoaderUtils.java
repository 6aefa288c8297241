package com.torranex.widget;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.Global;

/**
 * Sets up the universal image loader for the photo viewer, as the app does (a disk cache, which
 * the viewer reads a GIF back from, and the newest request first). A loader already set up by the
 * app is kept.
 */
public class ImageLoaderUtils {

    public static void initImageLoader(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            Global.initImageLoader(context);
        }
    }
}
