/*
 * Persists small app settings as key-value pairs in SharedPreferences. Each method opens the store
 * by name, reads a value with a fixed default or writes one through an editor, and commits before
 * returning, so nothing is cached between calls. Fixed-key accessors and the generic typed ones
 * share one file, so a generic key can overwrite a fixed one. The member dateline lives in a file
 * of its own, and a string list is stored as one '#'-joined string.
 */
package com.galronor.spainlandict.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class PrefsUtil {
    /**
     * Store name used by every method except the member dateline pair, which uses
     * PREFS_MEMBER_DATELINE instead.
     */
    private static final String PREFS_NAME = "myprefs";
    /**
     * Used as a second store name, so clear() never removes the member dateline kept here.
     */
    private static final String PREFS_MEMBER_DATELINE = "PREFS_MEMBER_DATELINE";
    public static void setStatusBarHeight(Context context, int statusBarHeight) {
        // Mode 0 is MODE_PRIVATE, and commit() writes to disk synchronously on the calling thread;
        // its boolean success result is ignored here and in every other setter.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putInt("StatusBarHeight",statusBarHeight);
        prefsEditor.commit();
    }
    public static int getStatusBarHeight(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        // Reads 0 until setStatusBarHeight has stored a value.
        int height = settings.getInt("StatusBarHeight", 0);
        return height;
    }

    public static void setJtb(Context context,String jtb) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putString("jtb",jtb);
        prefsEditor.commit();
    }
    public static String getJtb(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        // Reads null when never set, unlike getUserId, getMemberDateline and getString, which read
        // "".
        String cookie = settings.getString("jtb", null);
        return cookie;
    }

    public static void setUserId(Context context,String userInfo) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putString("user_id", userInfo);
        prefsEditor.commit();

    }
    public static String getUserId(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        String userInfo = settings.getString("user_id","");
        return userInfo;
    }
    public static void setMemberDateline(Context context,String dateline) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_MEMBER_DATELINE, 0);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putString("member_dateline", dateline);
        prefsEditor.commit();
    }
    public static String getMemberDateline(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_MEMBER_DATELINE, 0);
        String dateline = settings.getString("member_dateline","");
        return dateline;
    }
    /**
     * Generic keys share the store with "StatusBarHeight", "jtb" and "user_id", so passing one of
     * those names overwrites that value; reading a key with a getter of another type than it was
     * written with throws ClassCastException.
     */
    public static void setString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }
    public static String getString(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        String value = settings.getString(key,"");
        return value;
    }
    public static void setInt(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putInt(key, value);
        prefsEditor.commit();
    }
    public static void setLong(Context context, String key, long value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putLong(key, value);
        prefsEditor.commit();
    }
    public static int getInt(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        int value = settings.getInt(key, 0);
        return value;
    }
    public static long getLong(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        long value = settings.getLong(key, 0l);
        return value;
    }
    public static void setBoolean(Context context, String key, Boolean value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
    }
    public static boolean getBoolean(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        // A missing key reads as true, not false, so callers see a flag as on until it is written.
        boolean value = settings.getBoolean(key, true);
        return value;
    }

    /**
     * Stores the list as one string, each element followed by '#', e.g. ["a","b"] becomes "a#b#";
     * a null or empty list writes nothing and leaves any earlier value in place.
     */
    public static void setStrArray(Context context, String key, ArrayList<String> arrayList) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        String sss = "";
        if(arrayList != null && arrayList.size() > 0) {
            for(String s : arrayList) {
                sss += (s);
                sss += ("#");
            }
            SharedPreferences.Editor prefsEditor = settings.edit();
            prefsEditor.putString(key, sss);
            prefsEditor.commit();
        }
    }

    public static String[] getStrArray(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        // A missing key falls back to "0", so the result is ["0"]; split drops trailing empty
        // strings, so "a#b#" comes back as ["a","b"].
        String keyValuesStr = settings.getString(key,"0");
        return keyValuesStr.split("#");
    }
    public static void remove(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.remove(key);
        prefsEditor.commit();
    }

    /**
     * Empties only the PREFS_NAME store.
     */
    public static void clear(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.clear();
        prefsEditor.commit();
    }
}
