// Stand-in for uCrop's ScreenUtils (com.yalantis.ucrop.util), which the served uCrop builds lack.
package com.yalantis.ucrop.util;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
