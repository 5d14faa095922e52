package com.talrivel.peisheng.base;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import com.talrivel.peisheng.app.DemoApplication;

/**
 * Ends the app: finishes every open activity, and with isBackground false ends the process too.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    public static AppManager getAppManager() {
        return instance;
    }

    public void AppExit(Context context, boolean isBackground) {
        for (Activity activity : DemoApplication.getInstance().activities.toArray(new Activity[0])) {
            activity.finish();
        }
        if (!isBackground) {
            Process.killProcess(Process.myPid());
        }
    }
}
