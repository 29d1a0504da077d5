// Stand-in for the JPush push service (cn.jpush.android.api.JPushInterface), which no registry serves.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Push switch. No push service is reached here; the stopped state is kept in the app's
 * preferences, so it reads back as it was last set, also after a restart.
 */
public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_STOPPED = "push_stopped";

    private JPushInterface() {
    }

    public static void stopPush(Context context) {
        setStopped(context, true);
    }

    public static void resumePush(Context context) {
        setStopped(context, false);
    }

    public static boolean isPushStopped(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_STOPPED, false);
    }

    private static void setStopped(Context context, boolean stopped) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_STOPPED, stopped).apply();
    }
}
