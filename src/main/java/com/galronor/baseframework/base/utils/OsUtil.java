/*
 * Vendor checks based on build strings, plus a switch between dark and light status-bar text.
 */
package com.galronor.baseframework.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 系统判断及状态栏字体颜色设置
 */
public class OsUtil {

    public static boolean isMIUI() {
        // Compares only the manufacturer string, ignoring case.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlyme() {
        // Looks for the substring in the lower-cased display build id, and returns false when that
        // id is null.
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /**
     * 设置状态栏文字为深色（black为true）或浅色；Android 6.0以下不改变
     */
    public static void setStatusBarFontBlack(Activity activity, boolean black) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Reads the current flags first, so changing this one bit leaves any others, such as
        // layout flags, intact.
        int flags = decorView.getSystemUiVisibility();
        if (black) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
