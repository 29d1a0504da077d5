package com.galronor.spainlandict.lt.utils;

import android.content.Context;

/**
 * The lt screens' toast; shown by the baseframework's ToastUtil.
 */
public class ToastUtil {

    public static void ToastInfo(Context context, String msg) {
        com.galronor.baseframework.base.utils.ToastUtil.showCustomToast(context, msg);
    }
}
