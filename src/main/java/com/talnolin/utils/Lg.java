/*
 * Error and verbose logging helpers; String.valueOf turns a null message into "null", and the tag
 * is a fixed name, a given tag or the caller's class.
 */
package com.talnolin.utils;

import android.content.Context;
import android.util.Log;

/**
 * 日志工具
 */
public class Lg {

    private static final String TAG = "Lg";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 以调用者的类名为tag
     */
    public static void e(Context context, String msg) {
        Log.e(context.getClass().getSimpleName(), String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    /**
     * 打印调用方法所在的类、方法和行号,再接上msg
     */
    public static void getMethodInfo(String msg) {
        // Index 0 is getMethodInfo itself, so index 1 is the method that called it.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.e(TAG, caller.getClassName() + "." + caller.getMethodName()
                + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ") " + msg);
    }
}
