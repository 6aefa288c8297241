/*
 * Converts between dp, sp and pixels and reads the screen size from the display metrics of a
 * context's resources; each overload without a context delegates with the App instance.
 */
package com.talnolin.utils;

import android.content.Context;

import com.talnolin.base.App;

/**
 * 屏幕尺寸与dp/px换算。不带Context的方法使用App
 */
public class ScreenUtils {

    public static int dp2px(float dp) {
        return dp2px(App.getInstance(), dp);
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 3 dp at density 1.5 is
        // 4.5 + 0.5, giving 5 px.
        return (int) (dp * density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale, unlike density.
        return (int) (px / scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return getScreenWidth(App.getInstance());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(App.getInstance());
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
