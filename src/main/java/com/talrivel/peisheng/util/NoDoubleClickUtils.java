package com.talrivel.peisheng.util;

public class NoDoubleClickUtils {
    private static final int SPACE_TIME = 500;
    private static long lastClickTime;

    /**
     * True for a click that follows the last one within 500 ms: it is to be ignored.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < SPACE_TIME;
        lastClickTime = now;
        return fast;
    }
}
