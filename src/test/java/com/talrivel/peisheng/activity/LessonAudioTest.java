/*
 * Robolectric tests of lesson audio: an article screen playing its audio, the course audio service
 * walking through a bought course's directory, and the local audio service playing a downloaded
 * file. Each test logs in buyer 1 and grants storage and phone-state permissions. It also calls
 * Backend.agreed for user 1 and course 101. Course-audio tests open the course screen and take the
 * directory from the intent its download button starts; they may trim it, then start
 * CourseAudioPlayService at a chosen chapter through audioAt. Progress is watched over EventBus by
 * Heard: tests count how often state 6 arrives and read the lesson names in order.
 */
package com.talrivel.peisheng.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.talrivel.peisheng.Backend;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.exam.acticity.ExamPhotoActivity;
import com.talrivel.peisheng.entity.CourseMediaMessage;
import com.talrivel.peisheng.entity.CourseMessage;
import com.talrivel.peisheng.service.CourseAudioPlayService;
import com.talrivel.peisheng.service.ImplCourseAudioPlayService;
import com.talrivel.peisheng.service.ImplLocalAudioPlayService;
import com.talrivel.peisheng.service.LocalAudioPlayService;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LessonAudioTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * What the audio services post: player states and the names of the lessons they move to.
     */
    public static class Heard {
        /**
         * Message codes in arrival order; one test compares the whole sequence, so the order
         * matters, not just the contents.
         */
        final List<Integer> states = new ArrayList<>();
        final List<String> lessons = new ArrayList<>();

        @Subscribe
        public void state(Message message) {
            states.add(message.what);
        }

        @Subscribe
        public void lesson(CourseMediaMessage message) {
            lessons.add(message.courseName);
        }
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login(1, "sid-buyer-1", "buyer");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Backend.agreed(1, 101);
    }

    private static void playable(String url) {
        // Registers a 20000 ms track with no preparation delay for the URL. This is why the
        // article shows 00:20 as its total time and the tests idle 21 s to pass a lesson's end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(20000, 0));
    }

    private static CourseDetailAliyunActivity course() {
        // Opens course 101 as a "COURSE" under the order number that audioAt also passes, then
        // waits until the course has loaded.
        CourseDetailAliyunActivity course = Robolectric.buildActivity(CourseDetailAliyunActivity.class, new Intent()
                .putExtra(Constant.COURSEID, 101).putExtra(Constant.COURSE_TYPE_KEY, "COURSE")
                .putExtra(Constant.ORDER_NUM_KEY, "202611150002")).setup().get();
        Backend.waitForCourse(course);
        return course;
    }

    /**
     * The bought course's directory, as its download button hands it on.
     */
    private static CourseDetailEntity.DirectoryEntity directory() {
        CourseDetailAliyunActivity course = course();
        Backend.click(course, R.id.course_detail_directory_download_rbt);
        // The directory arrives as a serializable extra, so a test can edit its lists freely
        // before handing them to the audio service.
        return (CourseDetailEntity.DirectoryEntity) Backend.nextStartedIntent(course).getSerializableExtra(Constant.COURSE_DIR_DATA);
    }

    /**
     * The course audio started at the first section of a chapter of the directory.
     */
    private ImplCourseAudioPlayService audioAt(CourseDetailEntity.DirectoryEntity directory, int chapter) {
        // Position in the directory: first course, the given chapter, its first section, and
        // marked as not a catalog entry.
        HashMap<String, Integer> at = new HashMap<>();
        at.put(Constant.DIR_LEVEL_1, 0);
        at.put(Constant.DIR_LEVEL_2, chapter);
        at.put(Constant.DIR_LEVEL_3, 0);
        at.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
        Intent start = new Intent(app, CourseAudioPlayService.class).putExtra(Constant.COURSEID, 101)
                .putExtra(Constant.COURSE_DIR_DATA, directory).putExtra(Constant.DIR_INDEX_INFO, at)
                .putExtra(Constant.ORDER_NUM_KEY, "202611150002");
        // Creating and starting the service before binding mirrors how it runs in the app; the
        // binder is cast to its Impl type so the test can call its commands directly.
        return (ImplCourseAudioPlayService) Robolectric.buildService(CourseAudioPlayService.class, start)
                .create().startCommand(0, 1).get().onBind(start);
    }

    private static String text(DocDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anArticlePlaysItsAudioSavesTheRecordAtTheEndAndOpensItsImage() {
        CourseDetailAliyunActivity course = course();
        CourseMessage choose = new CourseMessage();
        // The course screen reacts to this posted message by starting DocDetailActivity for item
        // 1013. Because that start is asynchronous, the test waits for it rather than asserting at
        // once.
        choose.flag = 24;
        choose.id = 1013;
        EventBus.getDefault().post(choose);
        Backend.waitFor(() -> shadowOf(course).peekNextStartedActivity() != null);
        Intent doc = Backend.nextStartedIntent(course);
        assertEquals(DocDetailActivity.class.getName(), doc.getComponent().getClassName());

        // The service is built by hand and registered as what bindService returns for its
        // component. The activity then binds to this instance and plays from the start intent it
        // sent.
        CourseAudioPlayService service = Robolectric.buildService(CourseAudioPlayService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, CourseAudioPlayService.class), service.onBind(new Intent()));
        playable(Address.HOST + "files/article1013.mp3");
        DocDetailActivity activity = Robolectric.buildActivity(DocDetailActivity.class, doc).setup().get();
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 1);
        // 00:20 is the 20000 ms registered by playable for the article's audio.
        Backend.waitFor(() -> text(activity, R.id.audio_total_time).equals("00:20"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals("00:00", text(activity, R.id.audio_current_time));
        Backend.click(activity, R.id.audio_pause);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.audio_play).getVisibility());
        // One second is let pass after pausing so any update still queued lands first. The current
        // time must then stay unchanged over the next 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String played = text(activity, R.id.audio_current_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(played, text(activity, R.id.audio_current_time));

        // Scrolling far past the end counts as reading the article, which the server sees as one
        // play record for catalog 1013.
        activity.findViewById(R.id.bottomScrollView).scrollTo(0, 100000);
        Backend.waitFor(() -> Backend.server.list("playRecords").size() == 1);
        assertEquals("1013", Backend.server.list("playRecords").get(0).getAsJsonObject().get("catalogId").getAsString());

        Spanned content = (Spanned) ((TextView) activity.findViewById(R.id.doc_content)).getText();
        // The first clickable span in the article body opens the photo viewer, with the article's
        // image URL first in the photo list.
        content.getSpans(0, content.length(), ClickableSpan.class)[0].onClick(activity.findViewById(R.id.doc_content));
        Intent photos = Backend.nextStartedIntent(activity);
        assertEquals(ExamPhotoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(Address.HOST + "files/article1.png", ((List<?>) photos.getSerializableExtra(Constant.EXAM_PHOTOS)).get(0));
        Robolectric.buildActivity(ExamPhotoActivity.class, photos).setup();

        // On a screen that the whole article fits, there is nothing to scroll: laid out, it is read.
        Backend.server.list("playRecords").remove(0);
        // The earlier record is removed before this, so the wait for one record can only be met by
        // the taller screen's own record.
        RuntimeEnvironment.setQualifiers("h2000dp");
        Robolectric.buildActivity(DocDetailActivity.class, doc).setup();
        Backend.waitFor(() -> Backend.server.list("playRecords").size() == 1);
    }

    /**
     * A lesson opened while the audio service still runs from another screen restarts it with its
     * own audio; until the service connects, the player's buttons do nothing.
     */
    @Test
    public void aLessonOpenedWhileTheAudioServiceRunsRestartsIt() {
        // A faked running-service list makes CourseAudioPlayService look already running when the
        // article screen starts.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CourseAudioPlayService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        DocDetailActivity activity = Robolectric.buildActivity(DocDetailActivity.class, new Intent()
                .putExtra(Constant.COURSE_URL_KEY, "files/article1013.mp3").putExtra(Constant.COURSEID, 101)).setup().get();
        // The service is started again with this screen's own audio URL, not left playing the
        // other screen's audio.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("files/article1013.mp3", started.getStringExtra(Constant.COURSE_URL_KEY));
        // Both clicks happen before any service connects; the test passes as long as neither
        // throws.
        Backend.click(activity, R.id.audio_pause);
        Backend.click(activity, R.id.audio_play);
    }

    @Test
    public void theCourseAudioMovesThroughTheDirectoryAndStopsAtTheFirstLesson() {
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        playable(Address.HOST + "files/vid1011.mp3");
        playable(Address.HOST + "files/vid1012.mp3");
        // Starts at chapter 0, so the first lesson is 1.1; next moves to 1.2, and back returns to
        // 1.1.
        ImplCourseAudioPlayService audio = audioAt(directory(), 0);

        audio.callNextCourse();
        Backend.waitFor(() -> heard.states.contains(6));
        audio.callLastCourse();
        Backend.waitFor(() -> heard.lessons.size() == 2);
        // Going back from the first section shows the first-chapter toast. A third state 6 still
        // arrives, though no third lesson name is recorded.
        audio.callLastCourse();
        Backend.waitFor(() -> "当前已经是第一个章节了!".equals(ShadowToast.getTextOfLatestToast()));
        Backend.waitFor(() -> Collections.frequency(heard.states, 6) == 3);
        assertEquals("1.2 现金流量图", heard.lessons.get(0));
        assertEquals("1.1 资金时间价值", heard.lessons.get(1));
    }

    /**
     * A course whose last lesson is 1.2: in single loop the lesson moved to repeats; in list mode
     * the audio stops after it.
     */
    @Test
    public void theCourseAudioRepeatsALessonAndStopsAfterTheLast() throws Exception {
        CourseDetailEntity.DirectoryEntity directory = directory();
        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean> chapters =
                directory.getEntity().getCourseList().get(0).getCourse().getCatalogList();
        // Dropping the second chapter and clearing the first chapter's sections at indices 2 and 3
        // leaves 1.2 as the course's last lesson, as the test's data has it.
        chapters.remove(1);
        chapters.get(0).getSubCatalogList().subList(2, 4).clear();
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        playable(Address.HOST + "files/vid1012.mp3");
        ImplCourseAudioPlayService audio = audioAt(directory, 0);

        audio.callNextCourse();
        Backend.waitFor(() -> heard.states.contains(6));
        audio.callSingleLoopCourse(true);
        // Idling 21 s runs past the 20 s track; with single loop on, the same lesson starts again,
        // giving a second state 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        Backend.waitFor(() -> Collections.frequency(heard.states, 6) == 2);
        audio.callSingleLoopCourse(false);
        // With single loop off, the end of the last lesson must not start anything. The real 2 s
        // sleep gives background work time to post, and the final idle delivers it, so the count
        // stays at 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Collections.frequency(heard.states, 6));
        assertEquals(Collections.singletonList("1.2 现金流量图"), heard.lessons);
    }

    /**
     * Back from the second chapter, which has no material of its own, to a first chapter whose
     * section list is empty: the first chapter is told to have no content.
     */
    @Test
    public void theCourseAudioGoesBackToAChapterWithoutSections() {
        CourseDetailEntity.DirectoryEntity directory = directory();
        // Only the first chapter's section list is emptied; the test starts in the second chapter
        // and goes back into the emptied one.
        directory.getEntity().getCourseList().get(0).getCourse().getCatalogList().get(0).getSubCatalogList().clear();
        audioAt(directory, 1).callLastCourse();
        assertEquals("该章节没有上传内容!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLocalAudioPlaysADownloadedFileToItsEnd() throws Exception {
        // A real file must exist at the path. The shadow player takes its duration from the info
        // registered by playable for that path, not from these bytes.
        File file = new File(app.getFilesDir(), "vid1012.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2000]);
        }
        playable(file.getAbsolutePath());
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        ImplLocalAudioPlayService audio = (ImplLocalAudioPlayService) Robolectric.buildService(LocalAudioPlayService.class)
                .create().startCommand(0, 1).get().onBind(new Intent());

        // Playing the same path twice, then pausing, replaying and idling 25 s past the 20 s end,
        // gives exactly 6, 7, 6, 11. The two play calls therefore yield only one 6 before the
        // pause.
        audio.callPlayCourse(file.getAbsolutePath());
        audio.callPlayCourse(file.getAbsolutePath());
        Backend.waitFor(() -> heard.states.contains(6));
        audio.callPauseCourse();
        audio.callrePlayCourse();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertEquals(Arrays.asList(6, 7, 6, 11), heard.states);
    }
}
