/*
 * Width of the current display in pixels, from the context's resources.
 */
package com.talrivel.vodplayerview.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
