/*
 * Tests the download path from the bought course's directory to DownloadSelectActivity. It checks
 * rows in OwnDownloadInfoDao, files on external storage, the downloaded list with play and delete,
 * and a download that MyDownLoadService resumes at the next start. Setup starts the backend, logs
 * in user 1 and grants the storage, camera and phone-state permissions. dao() clears a session
 * before taking the DAO from it, and the tests wait for a row's status to reach 3 before treating
 * that download as finished.
 */
package com.talrivel.peisheng.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.sun.net.httpserver.HttpServer;
import com.talrivel.peisheng.Backend;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.peisheng.course96k.download.greendao.GreenDaoManager;
import com.talrivel.peisheng.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.peisheng.course96k.service.MyDownLoadService;
import com.talrivel.peisheng.course96k.video.Const96k;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.DownLoadDaoUtils;
import com.talrivel.peisheng.util.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login(1, "sid-buyer-1", "buyer");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    private static OwnDownloadInfoDao dao() {
        GreenDaoManager.getInstance().getNewSession().clear();
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
    }

    /**
     * The download screen as the bought course's directory opens it.
     */
    private static DownloadSelectActivity openFromDirectory() {
        // An agreement for user 1 and course 101 is set up first, so this path does not have to
        // accept the protocol popup.
        Backend.agreed(1, 101);
        CourseDetailAliyunActivity course = Robolectric.buildActivity(CourseDetailAliyunActivity.class, new Intent()
                .putExtra(Constant.COURSEID, 101).putExtra(Constant.COURSE_TYPE_KEY, "COURSE")
                .putExtra(Constant.ORDER_NUM_KEY, "202611150002")).setup().get();
        Backend.waitForCourse(course);
        Backend.click(course, R.id.course_detail_directory_download_rbt);
        Intent select = Backend.nextStartedIntent(course);
        assertEquals(DownloadSelectActivity.class.getName(), select.getComponent().getClassName());
        // The started intent goes through Backend.parceled before the download screen is built
        // from it; the screen must then list 10 rows.
        DownloadSelectActivity activity = Robolectric.buildActivity(DownloadSelectActivity.class, Backend.parceled(select)).setup().get();
        Backend.waitFor(() -> Backend.rows(activity, R.id.download_select_list) == 10);
        return activity;
    }

    private static void download(DownloadSelectActivity activity, int row) {
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.download_select_list);
        // Measuring and laying out the list on a large area creates the view holder for the row,
        // so its download button can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.download_select_btn).performClick();
    }

    @Test
    public void twoLessonsAreDownloadedOnceEachAndListedPlayedAndDeleted() {
        DownloadSelectActivity activity = openFromDirectory();
        // Rows 1 and 2 are lessons 1011 and 1012. Each wait needs both the row count and the
        // newest row's status 3.
        download(activity, 1);
        Backend.waitFor(() -> dao().loadAll().size() == 1 && dao().loadAll().get(0).getStatus() == 3);
        download(activity, 2);
        Backend.waitFor(() -> dao().loadAll().size() == 2 && dao().loadAll().get(1).getStatus() == 3);
        // The finished file is named after its vid under test_save and must hold 30000 bytes.
        File video = new File(Environment.getExternalStorageDirectory(), "test_save/vid1011.mp4");
        assertEquals(30000, video.length());
        // Tapping an already downloaded lesson adds no row. The app logs checkIsDownLoad false
        // under tag wtf, which the test waits for before counting rows.
        download(activity, 1);
        Backend.waitFor(() -> ShadowLog.getLogsForTag("wtf").stream().anyMatch(log -> log.msg.equals("checkIsDownLoad false")));
        assertEquals(2, dao().loadAll().size());

        DownloadedNewActivity downloaded = Robolectric.buildActivity(DownloadedNewActivity.class, new Intent()
                .putExtra(Constant.COURSE_NAME, "一建工程经济精讲").putExtra(Constant.COURSEID, "101")
                .putExtra(Constant.COURSE_DIR_INDEX, 0)).setup().get();
        // The downloaded list shows three rows, and tapping row 1 must start PlayVideoActivity
        // with the local file's absolute path.
        assertEquals(3, Backend.rows(downloaded, R.id.downloaded_recyclerView));
        Backend.clickRow(downloaded, R.id.downloaded_recyclerView, 1);
        Intent play = Backend.nextStartedIntent(downloaded);
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), play.getStringExtra("PLAY_PARAM_URL"));
        Robolectric.buildActivity(PlayVideoActivity.class, play).setup();

        // A lesson checked before the edit was cancelled is no longer selected in the next edit.
        Backend.click(downloaded, R.id.download_ed_edit);
        Backend.clickRow(downloaded, R.id.downloaded_recyclerView, 1);
        Backend.click(downloaded, R.id.download_ed_edit);
        Backend.click(downloaded, R.id.download_ed_edit);
        // Delete with nothing selected must leave both rows.
        Backend.click(downloaded, R.id.downloaded_del);
        assertEquals(2, dao().loadAll().size());
        // Selecting row 1 and deleting removes lesson 1011's row and its file, leaving vid1012 and
        // two list rows.
        Backend.clickRow(downloaded, R.id.downloaded_recyclerView, 1);
        Backend.click(downloaded, R.id.downloaded_del);
        List<OwnDownloadInfo> left = dao().loadAll();
        assertEquals(1, left.size());
        assertEquals("vid1012", left.get(0).getUrl());
        assertFalse(video.exists());
        assertEquals(2, Backend.rows(downloaded, R.id.downloaded_recyclerView));
    }

    /**
     * A lesson saved both as video and as audio has two rows: its status and its deletion reach
     * both.
     */
    @Test
    public void aLessonSavedAsVideoAndAudioIsUpdatedAndDeletedWhole() {
        DownLoadDaoUtils rows = new DownLoadDaoUtils();
        // The two saves differ only in the third argument, giving two rows with the same vid.
        // Update by vid must set status 3 on both, and delete by vid must remove both.
        rows.saveDownLoadBean("vid1011", false, true, 0, 0, 101, "", "一建工程经济精讲", "1.1", "第一章", 0, new AliyunDownloadMediaInfo());
        rows.saveDownLoadBean("vid1011", false, false, 0, 0, 101, "", "一建工程经济精讲", "1.1", "第一章", 0, new AliyunDownloadMediaInfo());
        rows.updateDownLoadBean("vid1011", 3);
        assertEquals(2, dao().queryBuilder().where(OwnDownloadInfoDao.Properties.Status.eq(3)).count());
        rows.deleteDownLoadBeanByVideoid("vid1011");
        assertEquals(0, dao().loadAll().size());
    }

    @Test
    public void withoutTheStoragePermissionADownloadTapSaysSo() {
        // With write permission denied, a download tap shows the no-SD-permission toast and saves
        // no row.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadSelectActivity activity = openFromDirectory();
        download(activity, 1);
        assertEquals("没有sd卡读写权限", ShadowToast.getTextOfLatestToast());
        assertEquals(0, dao().loadAll().size());
    }

    /**
     * One lesson finishes; the other is still downloading (its media server stalls) when the user
     * leaves the app with a double back. The next start resumes it, and it is listed and plays
     * from its file, counted in the cache size with the finished one.
     */
    @Test
    public void aDownloadLeftWithTheAppGoesOnAtTheNextStartAndPlays() throws Exception {
        // The service is created here and registered for binding, so that a bindService call for
        // its component from the MainActivity built next gets this instance's binder.
        MyDownLoadService service = Robolectric.buildService(MyDownLoadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, MyDownLoadService.class), service.onBind(new Intent()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadSelectActivity activity = openFromDirectory();
        download(activity, 1);
        Backend.waitFor(() -> dao().loadAll().size() == 1 && dao().loadAll().get(0).getStatus() == 3);
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        // A local server on a free port sends headers for 30000 bytes (no body length for HEAD),
        // counts down asked, then holds the exchange open until left is released, so the second
        // download stays in progress.
        HttpServer stalled = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        stalled.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, "HEAD".equals(exchange.getRequestMethod()) ? -1 : 30000);
            asked.countDown();
            try {
                left.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.close();
        });
        stalled.start();
        // Pointing VOD_HOST at the stalled server sends the next download's media requests there.
        AliyunDownloadManager.VOD_HOST = "http://127.0.0.1:" + stalled.getAddress().getPort() + "/";
        try {
            download(activity, 2);
            Backend.waitFor(() -> asked.getCount() == 0 && dao().loadAll().size() == 2);
            // Two back presses in a row leave the app, and the unfinished row must then be in
            // STATUS_SAVED.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(MyDownLoadService.STATUS_SAVED, dao().loadAll().get(1).getStatus());

            // A fresh MainActivity acts as the next start; the saved row must reach status 3 once
            // it is resumed.
            Robolectric.buildActivity(MainActivity.class).setup();
            Backend.waitFor(() -> dao().loadAll().get(1).getStatus() == 3);
            // The resumed file under DOWNLOAD_PATH holds 20000 bytes; added to the first lesson's
            // 30000, the cache size must read 50000 as convertFileSize formats it.
            File resumed = new File(Const96k.DOWNLOAD_PATH, "vid1012.3.10");
            assertEquals(20000, resumed.length());
            DownloadedNewActivity downloaded = Robolectric.buildActivity(DownloadedNewActivity.class, new Intent()
                    .putExtra(Constant.COURSE_NAME, "一建工程经济精讲").putExtra(Constant.COURSEID, "101")).setup().get();
            assertEquals(StorageUtils.convertFileSize(50000), ((TextView) downloaded.findViewById(R.id.caching_space)).getText().toString());
            Backend.clickRow(downloaded, R.id.downloaded_recyclerView, 2);
            assertEquals(resumed.getAbsolutePath(), Backend.nextStartedIntent(downloaded).getStringExtra("PLAY_PARAM_URL"));
        } finally {
            // Releasing left and stopping the server in finally ends the held exchange even when
            // an assertion fails, so the handler thread is not left blocked.
            left.countDown();
            stalled.stop(0);
        }
        // The stalled download ends with its server; its answer comes here, not in a later test.
        Backend.waitFor(() -> ShadowLog.getLogsForTag("wtf").stream().filter(log -> log.msg.equals("onCompletion") || log.msg.startsWith("onError")).count() == 2);
    }
}
