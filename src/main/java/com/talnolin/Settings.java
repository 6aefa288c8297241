/*
 * Stores three notification switches for new messages, ringtone and vibration as booleans in a
 * private "settings" preferences file kept apart from Global's; every getter defaults to true, so
 * a switch never set reads as on.
 */
package com.talnolin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 消息提醒设置：新消息、铃声、震动，默认都打开
 */
public class Settings {

    private static final String PREFS_NAME = "settings";
    private static final String KEY_MESSAGE = "message_open";
    private static final String KEY_RINGTONE = "ringtone_open";
    private static final String KEY_VIBRATOR = "vibrator_open";

    /**
     * Takes the caller's context on each call instead of holding one, so nothing has to be
     * initialised first.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isMessageOpen(Context context) {
        return prefs(context).getBoolean(KEY_MESSAGE, true);
    }

    public static void setMessageOpen(Context context, boolean open) {
        prefs(context).edit().putBoolean(KEY_MESSAGE, open).apply();
    }

    public static boolean isRingtoneOpen(Context context) {
        return prefs(context).getBoolean(KEY_RINGTONE, true);
    }

    public static void setRingtoneOpen(Context context, boolean open) {
        prefs(context).edit().putBoolean(KEY_RINGTONE, open).apply();
    }

    public static boolean isVibratorOpen(Context context) {
        return prefs(context).getBoolean(KEY_VIBRATOR, true);
    }

    public static void setVibratorOpen(Context context, boolean open) {
        prefs(context).edit().putBoolean(KEY_VIBRATOR, open).apply();
    }
}
