package com.galronor.spainlandict;

/**
 * Guards buttons against repeated taps.
 */
public class CommonUtils {

    private static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    /**
     * True when the previous call was less than 500 ms ago. The time is shared by every caller,
     * so a tap on one button also blocks a tap on another within that window.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
