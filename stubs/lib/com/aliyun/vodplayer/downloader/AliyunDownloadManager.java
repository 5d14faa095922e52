/*
 * Stand-in for the Aliyun VOD downloader (vendor SDK, not served). The VOD service that resolves a
 * vid is the vendor's and is not rebuilt: a vid's media is fetched, after its STS credentials are refreshed through the app's callback, over HTTP from VOD_HOST + "files/"
 * + vid + ".mp4" (pointed at the backend stand-in) into the download folder, at most maxNums at a
 * time, reporting start, progress, completion and errors on the main thread.
 */
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayer.media.AliyunVidSts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AliyunDownloadManager {
    public static String VOD_HOST = "https://vod.cn-shanghai.aliyuncs.com/";
    private static AliyunDownloadManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<AliyunDownloadMediaInfo, Future<?>> tasks = new ConcurrentHashMap<>();
    private AliyunDownloadConfig config = new AliyunDownloadConfig();
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private AliyunDownloadInfoListener listener;
    private AliyunRefreshStsCallback refreshStsCallback;

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadManager();
        }
        return instance;
    }

    public void setDownloadConfig(AliyunDownloadConfig config) {
        this.config = config;
        executor = Executors.newFixedThreadPool(Math.max(1, config.getMaxNums()));
    }

    public void setRefreshStsCallback(AliyunRefreshStsCallback callback) {
        this.refreshStsCallback = callback;
    }

    public void setDownloadInfoListener(AliyunDownloadInfoListener listener) {
        this.listener = listener;
    }

    private String mediaUrl(String vid) {
        return VOD_HOST + "files/" + vid + ".mp4";
    }

    /**
     * Looks the vid's media up and reports it as one prepared item, with its size.
     */
    public void prepareDownloadMedia(AliyunVidSts vidSts) {
        // Reports one item, with quality fixed at FD and its size taken from a HEAD request,
        // whereas the SDK lists an item for each quality and format the VOD service offers for the
        // vid.
        executor.execute(() -> {
            AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
            info.setVid(vidSts.getVid());
            info.setTitle(vidSts.getTitle());
            info.setQuality("FD");
            info.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(mediaUrl(vidSts.getVid())).openConnection();
                connection.setRequestMethod("HEAD");
                if (connection.getResponseCode() != 200) {
                    throw new IllegalStateException("HTTP " + connection.getResponseCode());
                }
                info.setSize(connection.getContentLengthLong());
                main.post(() -> listener.onPrepared(Collections.singletonList(info)));
            } catch (Exception e) {
                main.post(() -> listener.onError(info, 4001, e.getMessage(), ""));
            }
        });
    }

    public void addDownloadMedia(AliyunDownloadMediaInfo info) {
        info.setSavePath(new File(config.getDownloadDir(), info.getVid() + "." + info.getFormat()).getAbsolutePath());
        info.setStatus(AliyunDownloadMediaInfo.Status.Wait);
    }

    public void startDownloadMedia(AliyunDownloadMediaInfo info) {
        if (info.getSavePath() == null) {
            addDownloadMedia(info);
        }
        info.setStatus(AliyunDownloadMediaInfo.Status.Wait);
        main.post(() -> listener.onWait(info));
        tasks.put(info, executor.submit(() -> download(info)));
    }

    public void stopDownloadMedia(AliyunDownloadMediaInfo info) {
        Future<?> task = tasks.remove(info);
        if (task != null) {
            task.cancel(true);
        }
        info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
        main.post(() -> listener.onStop(info));
    }

    private void download(AliyunDownloadMediaInfo info) {
        info.setStatus(AliyunDownloadMediaInfo.Status.Start);
        main.post(() -> listener.onStart(info));
        try {
            if (refreshStsCallback != null && refreshStsCallback.refreshSts(info.getVid(), info.getQuality(), info.getFormat(), info.getTitle(), false) == null) {
                throw new IllegalStateException("STS refused");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(mediaUrl(info.getVid())).openConnection();
            if (connection.getResponseCode() != 200) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            info.setSize(total);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(info.getSavePath())) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != info.getProgress()) {
                        info.setProgress(percent);
                        main.post(() -> listener.onProgress(info, percent));
                    }
                }
            }
            info.setProgress(100);
            info.setStatus(AliyunDownloadMediaInfo.Status.Complete);
            main.post(() -> listener.onCompletion(info));
        } catch (Exception e) {
            info.setStatus(AliyunDownloadMediaInfo.Status.Error);
            main.post(() -> listener.onError(info, 4002, e.getMessage(), ""));
        } finally {
            tasks.remove(info);
        }
    }
}
