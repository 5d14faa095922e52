/*
 * Downloads url to apkFilePath on the io scheduler and posts progress to RxBus along the way. The
 * work is added to the caller's CompositeDisposable, so disposing it stops delivery to the
 * subscriber. Completion and failure are only logged.
 */
package com.talrivel.peisheng.util;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.exam.entity.FileApkEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the update APK into apkFilePath, posting FileApkEntity progress to RxBus.
 */
public class ApkUpdateManager {
    public static void downloadApk(Context context, String url, String apkFilePath, CompositeDisposable cd) {
        cd.add(Observable.fromCallable(() -> {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            // contentLength is -1 when the server sends no length, and that value is then posted
            // as the total.
            long total = response.body().contentLength();
            File file = new File(apkFilePath);
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long read = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    read += n;
                    // One post goes out per read chunk of up to 8192 bytes. A 20000-byte body read
                    // in full buffers posts 8192, 16384 and 20000.
                    RxBus.getDefault().post(new FileApkEntity(total, read));
                }
            }
            return file;
        }).subscribeOn(Schedulers.io())
                .subscribe(file -> Log.i("zqapk", "下载完成:" + file),
                        throwable -> Log.e("zqapk", "下载异常:" + throwable.getMessage())));
    }
}
