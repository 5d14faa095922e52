/*
 * Stand-in for MobTech's UIHandler (vendor SDK, not served): runs the callback with the message on
 * the main thread.
 */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        return MAIN.post(() -> callback.handleMessage(msg));
    }
}
