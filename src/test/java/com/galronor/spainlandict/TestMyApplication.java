package com.galronor.spainlandict;

/**
 * The app's own application for the tests (robolectric.properties names it), which first takes
 * back ButterKnife's one-tap-a-frame lock: that lock is static and is lifted by a runnable on the
 * main looper, so a test that ends right after a tap would leave it shut for every later test in
 * the same sandbox.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
