/*
 * Turns a millisecond count into a clock-style string for media durations.
 */
package com.talrivel.peisheng.util;

import java.util.Locale;

public class TimeUtils {
    /**
     * Milliseconds as "mm:ss", or "hh:mm:ss" from an hour on.
     */
    public static String formateDuration(int millis) {
        // Integer division drops leftover milliseconds: 3725000 gives 3725 s, 1 hour, "01:02:05";
        // 59999 gives "00:59".
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device language.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
