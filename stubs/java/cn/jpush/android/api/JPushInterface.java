/*
 * Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushInterface).
 * Push is a service that is not rebuilt: no message ever arrives. The app calls onResume/onPause
 * only; they fed the push service's usage statistics, so they do nothing here.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
