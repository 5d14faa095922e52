/*
 * Sets up app-wide state when the process starts: a static reference to itself and its application
 * context, the Fresco image pipeline, the logger and ShareSDK. It also records every activity from
 * creation to destruction in the public activities list, which AppManager walks to finish them
 * all.
 */
package com.talrivel.peisheng.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open activities in order of creation and sets up the image pipeline
 * and the logger.
 */
public class DemoApplication extends Application {
    /**
     * Null until onCreate runs. getAppContext returns it.
     */
    public static Context mContext;
    private static DemoApplication instance;
    /**
     * Kept in order of creation. AppManager copies it to an array before finishing each activity,
     * because a finished activity is later removed from this list.
     */
    public List<Activity> activities = new ArrayList<>();

    public static Context getAppContext() {
        return mContext;
    }

    public static DemoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        // Fresco must be initialized before any SimpleDraweeView is inflated. This config turns
        // off its native code.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
        Logger.addLogAdapter(new AndroidLogAdapter());
        ShareSDK.initSDK(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing on destroy keeps the list to activities that are not yet destroyed.
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
