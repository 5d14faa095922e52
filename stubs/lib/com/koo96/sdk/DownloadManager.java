/*
 * Stand-in for the koo96 download SDK (not served): init prepares the download folder, and each
 * task downloads one URL over HTTP into it on a worker thread, reporting progress and completion.
 */
package com.koo96.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Thread> TASKS = new ConcurrentHashMap<>();
    private static File folder;

    public static void init(String downloadPath, OnDownloaderInitCompleteListener listener) {
        File dir = new File(downloadPath);
        if (dir.isDirectory() || dir.mkdirs()) {
            folder = dir;
            MAIN.post(listener::onComplete);
        } else {
            MAIN.post(() -> listener.onError(new IllegalStateException("cannot create " + downloadPath)));
        }
    }

    public static File getFile(String taskId) {
        return new File(folder, taskId);
    }

    /**
     * Downloads url into the folder as taskId, from the start.
     */
    public static void start(String taskId, String url, OnDownloadListener listener) {
        Thread thread = new Thread(() -> {
            File file = getFile(taskId);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != 200) {
                    throw new IllegalStateException("HTTP " + connection.getResponseCode());
                }
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, false)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        long progress = done;
                        MAIN.post(() -> listener.onProgress(taskId, progress, total));
                    }
                }
                MAIN.post(() -> listener.onComplete(taskId, file));
            } catch (Exception e) {
                MAIN.post(() -> listener.onError(taskId, e));
            } finally {
                TASKS.remove(taskId);
            }
        });
        TASKS.put(taskId, thread);
        thread.start();
    }

    public static void stop(String taskId) {
        Thread thread = TASKS.remove(taskId);
        if (thread != null) {
            thread.interrupt();
        }
    }

    public static boolean isRunning(String taskId) {
        return TASKS.containsKey(taskId);
    }

    public interface OnDownloaderInitCompleteListener {
        void onComplete();

        void onError(Exception e);
    }

    public interface OnDownloadListener {
        void onProgress(String taskId, long done, long total);

        void onComplete(String taskId, File file);

        void onError(String taskId, Exception e);
    }
}
