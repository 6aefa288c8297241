/*
 * Stores and reads values in one private preferences file, with overloads that use the App
 * instance as context. put picks the typed setter from the value's runtime type and get picks the
 * typed getter from the default's type, so a value must be read back with a default of the type it
 * was stored as. remove deletes one key.
 */
package com.talnolin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnolin.base.App;

/**
 * SharedPreferences存取。读取时按默认值的类型选择对应的getter
 */
public class SPUtils {

    /**
     * Every method goes through this name, so all values share one file.
     */
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        put(App.getInstance(), key, object);
    }

    /**
     * String、Integer、Boolean、Float、Long按各自类型保存,其他对象保存其toString()
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types, Double included, are stored as their string form, and a null value is
            // stored as the text "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk asynchronously while the new value is visible to get right away.
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        return get(App.getInstance(), key, defaultObject);
    }

    /**
     * 默认值的类型决定读取的类型;默认值为null时返回所存的原值(没有则为null)
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        // A default of another type than the stored value makes the typed getter throw
        // ClassCastException, for example reading put(key, 5) with default "0".
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null or other-typed default returns the raw stored value, so a Double saved by put
        // comes back as its String, 1.5 as "1.5"; with nothing stored, the default is returned.
        Object value = sp.getAll().get(key);
        return value != null ? value : defaultObject;
    }

    public static void remove(String key) {
        remove(App.getInstance(), key);
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
