/*
 * Copies each file found directly in an assets folder into a folder under external storage on a
 * new thread, then gives one success or failure report on the main thread. getInstance makes a new
 * instance on each call, and copyAssetsToSD returns it so the callback can be set in a chain. The
 * worker records an error, and its post to the main thread sets done. report fires only once done
 * is set and a callback is present, so it runs on whichever comes second: that post or
 * setFileOperateCallback.
 */
package com.talrivel.vodplayerview.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an assets folder to external storage on a worker thread and reports back on the main
 * thread.
 */
public class Commen {
    private final Context context;
    /**
     * Bound to the main looper, so done, report and the callback all run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;
    private boolean done;
    private String error;

    private Commen(Context context) {
        this.context = context;
    }

    public static Commen getInstance(Context context) {
        return new Commen(context);
    }

    public Commen copyAssetsToSD(final String srcPath, final String sdPath) {
        new Thread(() -> {
            try {
                File target = new File(Environment.getExternalStorageDirectory(), sdPath);
                target.mkdirs();
                // An empty folder copies nothing and still ends in onSuccess.
                for (String name : context.getAssets().list(srcPath)) {
                    try (InputStream in = context.getAssets().open(srcPath + "/" + name);
                         OutputStream out = new FileOutputStream(new File(target, name))) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            } catch (Exception e) {
                // The first failure ends the whole copy. A null message falls back to toString, so
                // error is never null after a failure, and report relies on that to pick onFailed.
                error = e.getMessage() == null ? e.toString() : e.getMessage();
            }
            handler.post(() -> {
                done = true;
                report();
            });
        }).start();
        return this;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
        report();
    }

    private void report() {
        if (done && callback != null) {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onFailed(error);
            }
            // Cleared so a callback gets at most one report.
            callback = null;
        }
    }

    public void onDestroy() {
        // A copy that finishes after this reports to nobody.
        callback = null;
    }

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }
}
