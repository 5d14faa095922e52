/*
 * Keeps download rows and DownloadManager tasks in step: each path that starts, stops or ends a
 * task also writes that row's status. Finished and failed tasks are also announced as sticky
 * DownloadMessage events. Clients reach the service only through the binder that onBind returns.
 * The DAO is set in onCreate, which Android runs before onBind, so binder methods may use it.
 */
package com.talrivel.peisheng.course96k.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.koo96.sdk.DownloadManager;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.course96k.Message.Cons;
import com.talrivel.peisheng.course96k.Message.DownloadMessage;
import com.talrivel.peisheng.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.peisheng.course96k.download.greendao.GreenDaoManager;
import com.talrivel.peisheng.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.peisheng.course96k.video.Const96k;
import com.talrivel.peisheng.service.ImplDownloadService;
import com.talrivel.peisheng.util.DownLoadStatus;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

/**
 * The lesson download service behind DownloadBinder. Each download is a row of the local db whose
 * status follows the task: START while it runs, COMPLETE when done, STOP when paused, 6 when it
 * failed and 8 when the app was left while it ran, through this service or the Aliyun downloader
 * of DownloadSelectActivity; MainActivity resumes the last two.
 */
public class MyDownLoadService extends Service implements DownloadManager.OnDownloadListener {
    /**
     * Written by onError.
     */
    public static final int STATUS_FAILED = 6;
    /**
     * Written by callSaveDownload for tasks it stops while they are still at START.
     */
    public static final int STATUS_SAVED = 8;

    /**
     * One session's DAO for the whole life of the service, shared by every binder and callback.
     */
    private OwnDownloadInfoDao dao;

    @Override
    public void onCreate() {
        super.onCreate();
        dao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        // The outcome of init is only logged; onComplete does nothing.
        DownloadManager.init(Const96k.DOWNLOAD_PATH, new DownloadManager.OnDownloaderInitCompleteListener() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Exception e) {
                Log.e("zqdown", "下载器初始化异常:" + e.getMessage());
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder on each bind; every binder works on this service's single dao.
        return new DownloadServiceBinder();
    }

    private OwnDownloadInfo find(String downloadId) {
        // unique() returns null when no row matches and throws when more than one does.
        return dao.queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(downloadId)).unique();
    }

    /**
     * Does nothing for an unknown id, so callbacks for tasks without a row change no data.
     */
    private void setStatus(String downloadId, int status) {
        OwnDownloadInfo info = find(downloadId);
        if (info != null) {
            info.setStatus(status);
            dao.update(info);
        }
    }

    private void start(String downloadId, String videoId, boolean isVideo) {
        // The row goes to START before the task starts, so callSaveDownload can see it while the
        // task runs.
        setStatus(downloadId, DownLoadStatus.START);
        // The address comes from the id and the flag: videoId "abc" with isVideo true gives
        // Address.HOST + "files/abc.mp4", and false gives "files/abc.mp3".
        DownloadManager.start(downloadId, Address.HOST + "files/" + videoId + (isVideo ? ".mp4" : ".mp3"), this);
    }

    /**
     * Progress is not stored; only start, stop, finish and failure reach the database.
     */
    @Override
    public void onProgress(String taskId, long done, long total) {
    }

    @Override
    public void onComplete(String taskId, File file) {
        setStatus(taskId, DownLoadStatus.COMPLETE);
        // Sticky, so a subscriber that registers later still gets the last message.
        EventBus.getDefault().postSticky(new DownloadMessage(Cons.DOWNLOAD_FINISH));
    }

    @Override
    public void onError(String taskId, Exception e) {
        Log.e("zqdown", "下载异常:" + taskId + " " + e.getMessage());
        setStatus(taskId, STATUS_FAILED);
        EventBus.getDefault().postSticky(new DownloadMessage(Cons.DOWNLOAD_ERROR));
    }

    private class DownloadServiceBinder extends Binder implements ImplDownloadService {
        @Override
        public void gotoDownload(String findUrl, boolean isFree, boolean isUpdate, int courseId, int chapterId, int requestId,
                                 String name, String urlCover, String courseHour, String couName, int couId) {
            // The row key is the url with ".1.10" appended; for example, "abc" becomes "abc.1.10",
            // so the same findUrl always maps to the same row.
            String downloadId = findUrl + ".1.10";
            // Inserts only when the row is missing, so a repeated call restarts the existing row
            // instead of adding a second one.
            if (find(downloadId) == null) {
                OwnDownloadInfo info = new OwnDownloadInfo();
                info.setDownloadId(downloadId);
                info.setUrl(findUrl);
                info.setVideo(true);
                info.setCourseId(String.valueOf(couId));
                info.setCourseName(couName);
                info.setCatalogName(name);
                info.setImageUrl(urlCover);
                dao.insert(info);
            }
            // isVideo is always true here, so these downloads use the .mp4 address.
            start(downloadId, findUrl, true);
        }

        @Override
        public void calldeleteDownloadInfo(List<String> deleteCacheList) {
            // Each task is stopped before its file is deleted, and the row goes last; ids without
            // a row are skipped.
            for (String downloadId : deleteCacheList) {
                DownloadManager.stop(downloadId);
                DownloadManager.getFile(downloadId).delete();
                OwnDownloadInfo info = find(downloadId);
                if (info != null) {
                    dao.delete(info);
                }
            }
        }

        @Override
        public void callUpdateLocalDb(boolean isFreeChecked, String freeId) {
            // The row follows what DownloadManager reports: a running task gets START, anything
            // else gets STOP.
            setStatus(freeId, DownloadManager.isRunning(freeId) ? DownLoadStatus.START : DownLoadStatus.STOP);
        }

        @Override
        public void callSaveDownload() {
            // Only rows at START are stopped and marked STATUS_SAVED; rows at COMPLETE, STOP or a
            // failed status keep their status.
            for (OwnDownloadInfo info : dao.loadAll()) {
                if (info.getStatus() == DownLoadStatus.START) {
                    DownloadManager.stop(info.getDownloadId());
                    info.setStatus(STATUS_SAVED);
                    dao.update(info);
                }
            }
        }

        @Override
        public void callPauseDownload(String freeText, String text, boolean isCheck) {
            // freeText is the downloadId; the task stops first, then the row is marked STOP.
            DownloadManager.stop(freeText);
            setStatus(freeText, DownLoadStatus.STOP);
        }

        @Override
        public void callGoOnDownload(String freeText, String text, boolean b) {
            // freeText is the downloadId, text the video id and b the video flag, the same order
            // start() takes.
            start(freeText, text, b);
        }
    }
}
