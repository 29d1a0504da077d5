/*
 * Shows short toasts through the application context, silently skipping a null context or an empty
 * message; showMsg also relies on AppContext having been initialised.
 */
package com.galronor.baseframework.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 吐司工具类：所有吐司都由showCustomToast显示
 */
public class ToastUtil {

    public static void showCustomToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMsg(String msg) {
        showCustomToast(AppContext.getInstance(), msg);
    }
}
