/*
 * Static holder for the application context; getInstance returns null until init has run.
 */
package com.galronor.baseframework.base.utils;

import android.content.Context;

/**
 * 全局的Application Context，由Application在onCreate中调用init设置
 */
public class AppContext {

    private static Context context;

    public static void init(Context context) {
        // Stores the application context, so an Activity passed in here is not kept alive by this
        // static field.
        AppContext.context = context.getApplicationContext();
    }

    public static Context getInstance() {
        return context;
    }
}
