package com.talrivel.peisheng.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.talrivel.peisheng.Backend;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.peisheng.course96k.download.greendao.GreenDaoManager;
import com.talrivel.peisheng.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.peisheng.course96k.service.MyDownLoadService;
import com.talrivel.peisheng.course96k.video.Const96k;
import com.talrivel.peisheng.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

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
        Backend.agreed(1, 101);
        CourseDetailAliyunActivity course = Robolectric.buildActivity(CourseDetailAliyunActivity.class, new Intent()
                .putExtra(Constant.COURSEID, 101).putExtra(Constant.COURSE_TYPE_KEY, "COURSE")
                .putExtra(Constant.ORDER_NUM_KEY, "202611150002")).setup().get();
        Backend.waitFor(() -> Backend.rows(course, R.id.course_detail_directory_recyclerView) == 10);
        Backend.click(course, R.id.course_detail_directory_download_rbt);
        Intent select = Backend.nextStartedIntent(course);
        assertEquals(DownloadSelectActivity.class.getName(), select.getComponent().getClassName());
        DownloadSelectActivity activity = Robolectric.buildActivity(DownloadSelectActivity.class, Backend.parceled(select)).setup().get();
        Backend.waitFor(() -> Backend.rows(activity, R.id.download_select_list) == 10);
        return activity;
    }

    private static void download(DownloadSelectActivity activity, int row) {
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.download_select_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.download_select_btn).performClick();
    }

    @Test
    public void twoLessonsAreDownloadedOnceEachAndListedPlayedAndDeleted() {
        DownloadSelectActivity activity = openFromDirectory();
        download(activity, 1);
        Backend.waitFor(() -> dao().loadAll().size() == 1 && dao().loadAll().get(0).getStatus() == 3);
        download(activity, 2);
        Backend.waitFor(() -> dao().loadAll().size() == 2 && dao().loadAll().get(1).getStatus() == 3);
        File video = new File(Environment.getExternalStorageDirectory(), "test_save/vid1011.mp4");
        assertEquals(30000, video.length());
        download(activity, 1);
        Backend.waitFor(() -> ShadowLog.getLogsForTag("wtf").stream().anyMatch(log -> log.msg.equals("checkIsDownLoad false")));
        assertEquals(2, dao().loadAll().size());

        DownloadedNewActivity downloaded = Robolectric.buildActivity(DownloadedNewActivity.class, new Intent()
                .putExtra(Constant.COURSE_NAME, "一建工程经济精讲").putExtra(Constant.COURSEID, "101")
                .putExtra(Constant.COURSE_DIR_INDEX, 0)).setup().get();
        assertEquals(3, Backend.rows(downloaded, R.id.downloaded_recyclerView));
        Backend.clickRow(downloaded, R.id.downloaded_recyclerView, 1);
        Intent play = Backend.nextStartedIntent(downloaded);
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), play.getStringExtra("PLAY_PARAM_URL"));
        Robolectric.buildActivity(PlayVideoActivity.class, play).setup();

        Backend.click(downloaded, R.id.download_ed_edit);
        Backend.clickRow(downloaded, R.id.downloaded_recyclerView, 1);
        Backend.click(downloaded, R.id.downloaded_del);
        List<OwnDownloadInfo> left = dao().loadAll();
        assertEquals(1, left.size());
        assertEquals("vid1012", left.get(0).getUrl());
        assertFalse(video.exists());
        assertEquals(2, Backend.rows(downloaded, R.id.downloaded_recyclerView));
    }

    @Test
    public void anInterruptedDownloadGoesOnWhenTheAppStarts() {
        OwnDownloadInfo info = new OwnDownloadInfo();
        info.setDownloadId("vid1211.1.10");
        info.setUrl("vid1211");
        info.setVideo(true);
        info.setCourseId("102");
        info.setCourseName("一建项目管理");
        info.setStatus(8);
        dao().insert(info);
        MyDownLoadService service = Robolectric.buildService(MyDownLoadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, MyDownLoadService.class), service.onBind(new Intent()));
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(() -> dao().loadAll().get(0).getStatus() == 3);
        assertEquals(30000, new File(Const96k.DOWNLOAD_PATH, "vid1211.1.10").length());
    }
}
