/*
 * Keeps one app-wide connection to the download service, created on the first getInstance. The
 * service is both started and bound, so it keeps running until stopService ends both.
 */
package com.talrivel.peisheng.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talrivel.peisheng.course96k.service.MyDownLoadService;
import com.talrivel.peisheng.service.ImplDownloadService;

/**
 * Starts and binds the lesson download service once for the app, and hands out its interface.
 */
public class DownloadBinder {
    private static DownloadBinder instance;
    private final Context context;
    private ImplDownloadService downloadService;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder the service returns must be an ImplDownloadService, or this cast throws.
            downloadService = (ImplDownloadService) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadService = null;
        }
    };

    private DownloadBinder(Context context) {
        // Holds the application context, which outlives any activity that calls getInstance.
        this.context = context.getApplicationContext();
        Intent intent = new Intent(this.context, MyDownLoadService.class);
        this.context.startService(intent);
        this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public static synchronized DownloadBinder getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadBinder(context);
        }
        return instance;
    }

    /**
     * Null until the asynchronous connection completes and again after a disconnect, so callers
     * must check for null.
     */
    public ImplDownloadService getDownloadService() {
        return downloadService;
    }

    public void stopService() {
        context.unbindService(connection);
        context.stopService(new Intent(context, MyDownLoadService.class));
        // Clearing the singleton makes the next getInstance start and bind the service again.
        // unbindService throws IllegalArgumentException for a connection that is not bound, so
        // call this once per instance.
        instance = null;
    }
}
