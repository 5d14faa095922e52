/*
 * Stand-in for githang's StatusBarCompat (not served): colours the status bar where the platform
 * allows it.
 */
package com.githang.statusbar;

import android.app.Activity;
import android.os.Build;

public class StatusBarCompat {
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
