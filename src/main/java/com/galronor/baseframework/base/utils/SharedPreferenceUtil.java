/*
 * Reads and writes SharedPreferences files in private mode, mapping Java value types onto the
 * typed put and get calls, and the helpers without a file name use the default file. Writes go
 * through apply, so they are visible in memory at once and saved to disk asynchronously.
 */
package com.galronor.baseframework.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences工具类；不带文件名的方法读写默认文件
 */
public class SharedPreferenceUtil {

    private static final String DEFAULT_NAME = "default_data";

    public static SharedPreferences getSharePreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void saveValues(Context context, String name, Map<String, Object> values) {
        SharedPreferences.Editor editor = getSharePreferences(context, name).edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            put(editor, entry.getKey(), entry.getValue());
        }
        // One apply covers the whole map, so all entries are written as a single batch.
        editor.apply();
    }

    public static void saveValue(Context context, String name, String key, Object value) {
        SharedPreferences.Editor editor = getSharePreferences(context, name).edit();
        put(editor, key, value);
        editor.apply();
    }

    /**
     * 按默认值的类型读取；默认值为null时按字符串读取
     */
    public static Object getValue(Context context, String name, String key, Object defObjVal) {
        SharedPreferences sp = getSharePreferences(context, name);
        // The type of the default value selects the getter, so reading with an Integer default a
        // key that was stored as a String throws ClassCastException.
        if (defObjVal instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defObjVal);
        } else if (defObjVal instanceof Integer) {
            return sp.getInt(key, (Integer) defObjVal);
        } else if (defObjVal instanceof Long) {
            return sp.getLong(key, (Long) defObjVal);
        } else if (defObjVal instanceof Float) {
            return sp.getFloat(key, (Float) defObjVal);
        }
        // Also the fallback for any other default type; for example, a Double 1.5 is read as a
        // string with the default "1.5".
        return sp.getString(key, defObjVal == null ? null : defObjVal.toString());
    }

    public static void saveValue(Context context, String key, String value) {
        saveValue(context, DEFAULT_NAME, key, value);
    }

    public static String getValue(Context context, String key) {
        // A missing key yields the empty default instead of null.
        return (String) getValue(context, DEFAULT_NAME, key, "");
    }

    public static void saveIntValue(Context context, String key, Integer value) {
        saveValue(context, DEFAULT_NAME, key, value);
    }

    public static int getIntValue(Context context, String key) {
        // Unboxes the stored Integer, and a missing key returns 0.
        return (Integer) getValue(context, DEFAULT_NAME, key, 0);
    }

    /**
     * Doubles and any other types fall through to putString via toString, so they can only be read
     * back as strings.
     */
    private static void put(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
    }
}
