package com.galronor.spainlandict;

/**
 * The app's own application for the tests (robolectric.properties names it). Robolectric starts a
 * new application for each test but keeps the classes, so what a real start finds empty is emptied
 * first, as a new process would have it: ButterKnife's one-tap-a-frame lock (lifted by a runnable on
 * the main looper, which a test that ends right after a tap never runs), the cached signed-in user,
 * the member flag, the fast-click clock and EventBus's subscribers. The app's server calls are
 * counted, so that a sign-in can wait for those still running.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        reset("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        reset("com.galronor.baseframework.base.common.LocalData", "loginData", null);
        reset("com.galronor.baseframework.base.common.LocalData", "user", null);
        reset("com.galronor.baseframework.base.common.GlobalConstant", "IS_MEMBER_VIP", false);
        reset("com.galronor.spainlandict.CommonUtils", "lastClickTime", 0L);
        reset("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        TestSession.countCalls();
        super.onCreate();
    }

    private static void reset(String className, String fieldName, Object value) {
        try {
            java.lang.reflect.Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
