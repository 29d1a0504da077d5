/*
 * Checks whether the app with the fixed package name is installed by asking the package manager
 * for its info, and treats a failed lookup as absent.
 */
package com.galronor.baseframework.base.utils;

import android.content.pm.PackageManager;

public class AppUtil {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean hasAlipayApp() {
        try {
            // Needs AppContext.init to have run first, because the package manager is read from
            // that context.
            AppContext.getInstance().getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
