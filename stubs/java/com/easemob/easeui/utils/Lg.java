/*
 * Stand-in for the EaseUI log helper (com.easemob.easeui.utils.Lg).
 */
package com.easemob.easeui.utils;

import android.util.Log;

public class Lg {

    private static final String TAG = "EaseUI";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
