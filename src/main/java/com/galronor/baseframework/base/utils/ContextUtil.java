/*
 * Shortcuts that delegate to AppContext and ToastUtil, and both depend on AppContext.init having
 * run.
 */
package com.galronor.baseframework.base.utils;

import android.content.Context;

public class ContextUtil {

    public static Context getContext() {
        return AppContext.getInstance();
    }

    public static void showToast(String msg) {
        ToastUtil.showMsg(msg);
    }
}
