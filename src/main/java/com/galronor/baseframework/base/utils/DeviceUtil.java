/*
 * Density conversions in both directions: dip2px delegates to DensityUtil, and px2dip divides by
 * the display density.
 */
package com.galronor.baseframework.base.utils;

import android.content.Context;

public class DeviceUtil {

    public static int dip2px(Context context, int dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    /**
     * px转dp，四舍五入
     */
    public static int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 45px at density 2.0 gives 22.5 + 0.5 = 23.0, which truncates to 23.
        return (int) (pxValue / scale + 0.5f);
    }
}
