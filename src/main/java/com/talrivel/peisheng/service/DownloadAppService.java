/*
 * Downloads an update APK in an IntentService worker and mirrors its progress in a notification.
 * startUpdateService packs the URL and target path into an intent. onHandleIntent posts a starting
 * notification, then handleUpdate subscribes to FileApkEntity progress events on RxBus before
 * handing the download to ApkUpdateManager with the shared CompositeDisposable. Each progress
 * event rewrites the same notification, id 0, until progress reaches 100 and the notification is
 * removed.
 */
package com.talrivel.peisheng.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.talrivel.peisheng.R;
import com.talrivel.peisheng.exam.entity.FileApkEntity;
import com.talrivel.peisheng.util.ApkUpdateManager;
import com.talrivel.peisheng.util.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 下载service
 */
public class DownloadAppService extends IntentService {
    private static String TAG = "zqapk";
    private static final String ACTION_DOWNLOAD = "intentservice.action.download";
    /**
     * 下载URL
     */
    private static final String DOWNLOAD_URL = "downloadUrl";
    /**
     * 本地保存路径
     */
    private static final String APK_PATH = "apkPath";

    /**
     * Holds the progress subscriptions and is also passed to ApkUpdateManager.downloadApk.
     */
    private CompositeDisposable cd = new CompositeDisposable();

    public DownloadAppService() {
        super("DownLoadAppService");
    }


    /**
     * Entry point for callers; the action string lets onHandleIntent skip intents that lack it.
     */
    public static void startUpdateService(Context context, String downloadUrl, String apkFilePath) {
        Intent intent = new Intent(context, DownloadAppService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(DOWNLOAD_URL, downloadUrl);
        intent.putExtra(APK_PATH, apkFilePath);
        context.startService(intent);
    }

    /**
     * Set in onHandleIntent before the download starts, so progress callbacks reuse the same
     * builder and notification id.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or any other action does nothing.
        if (intent != null) {
            if (ACTION_DOWNLOAD.equals(intent.getAction())) {
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                builder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.logo)
                        .setContentTitle("开始下载")
                        .setAutoCancel(true)
                        .setContentText("版本更新");
                notificationManager.notify(0, builder.build());
                handleUpdate(intent.getStringExtra(DOWNLOAD_URL), intent.getStringExtra(APK_PATH));
            }
        }
    }

    /**
     * 订阅下载进度事件，并调用下载。
     */
    private void handleUpdate(String downloadUrl, String apkFilePath) {
        // Subscribing before the download call gives progress events a receiver from the start.
        subscribeEvent();
        Log.i("zqzq", "准备开始下载 :" + downloadUrl);
        ApkUpdateManager.downloadApk(this, downloadUrl, apkFilePath, cd);
    }

    private void subscribeEvent() {
        RxBus.getDefault().toObservable(FileApkEntity.class)
                .subscribe(new Observer<FileApkEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        cd.add(d);
                    }

                    @Override
                    public void onNext(FileApkEntity fileEntity) {
                        // The percent is computed in double and rounded: 512 of 2048 bytes gives
                        // 0.25 * 100 = 25, shown as 25%.
                        int progress = (int) Math.round((double) fileEntity.getBytesReaded() / fileEntity.getTotal() * 100.0);
                        Log.i("zqzq", "收到数据: " + progress);
                        builder.setContentInfo(progress + "%").setProgress(100, progress, false);
                        notificationManager.notify(0, builder.build());
                        // At exactly 100 the notification is cancelled right after its last
                        // update.
                        if (progress == 100) {
                            notificationManager.cancel(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error or completion of the event stream resubscribes, so later
                        // progress events are still received.
                        subscribeEvent();
                    }

                    @Override
                    public void onComplete() {
                        subscribeEvent();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
