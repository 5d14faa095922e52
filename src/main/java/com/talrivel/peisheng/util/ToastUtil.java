/*
 * Shows a toast from anywhere by taking the application context rather than an activity's.
 */
package com.talrivel.peisheng.util;

import android.widget.Toast;

import com.talrivel.peisheng.app.DemoApplication;

public class ToastUtil {
    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * duration is passed straight to Toast, so it takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void show(String msg, int duration) {
        Toast.makeText(DemoApplication.getAppContext(), msg, duration).show();
    }
}
