/*
 * Opens CourseDetailAliyunActivity with the extras a caller passes (course id, type, name, image
 * and, for a bought course, an order number). It checks the tabs, directory, comments, live
 * lessons, package directory and feedback against the data the backend serves and stores. Helpers
 * count the pager's tabs, read the backend's play records and post the CourseMessage that picks a
 * lesson. Tests that play or choose lessons first confirm the protocol popup and wait for the
 * backend's agreement row.
 */
package com.talrivel.peisheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivel.peisheng.Backend;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.adapter.CourseDetailDirectoryAdapter;
import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.entity.CourseMessage;
import com.talrivel.peisheng.util.Constant;

import com.baijiahulian.live.ui.LiveSDKWithUI;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * A null orderNo leaves the order extra out entirely, which is how a course that was not
     * bought is opened.
     */
    private static CourseDetailAliyunActivity open(int courseId, String type, String orderNo) {
        Intent intent = new Intent().putExtra(Constant.COURSEID, courseId).putExtra(Constant.COURSE_TYPE_KEY, type)
                .putExtra(Constant.COURSE_NAME, "课程").putExtra(Constant.COURSE_IMG_KEY, "files/c.png");
        if (orderNo != null) {
            intent.putExtra(Constant.ORDER_NUM_KEY, orderNo);
        }
        return Robolectric.buildActivity(CourseDetailAliyunActivity.class, intent).setup().get();
    }

    private static int tabs(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.course_detail_viewpager);
        // Before the course data arrives the pager can have no adapter, so this returns 0 instead
        // of failing while waitFor polls for the expected count.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    private static JsonArray records() {
        return Backend.server.list("playRecords");
    }

    private static void chooseLesson(int catalogId) {
        // Builds a CourseMessage with flag 24 and the lesson's catalog id and posts it on the
        // default bus, where the open activity receives it.
        CourseMessage message = new CourseMessage();
        message.flag = 24;
        message.id = catalogId;
        EventBus.getDefault().post(message);
    }

    @Test
    public void aBoughtCourseShowsIntroDirectoryAndCommentsAndPlaysAfterTheProtocol() {
        Backend.login(1, "sid-buyer-1", "buyer");
        // Six deep copies of the first seeded comment are appended, so together with the one
        // seeded comment the comments tab must reach 7 rows.
        for (int i = 0; i < 6; i++) {
            Backend.server.list("comments").add(Backend.server.list("comments").get(0).deepCopy());
        }
        CourseDetailAliyunActivity activity = open(101, "COURSE", "202611150002");
        // A bought course shows three tabs; the course that was not bought, in the next test,
        // shows two.
        Backend.waitFor(() -> tabs(activity) == 3);
        Backend.waitForCourse(activity);
        ((ViewPager) activity.findViewById(R.id.course_detail_viewpager)).setCurrentItem(2);
        Backend.waitFor(() -> Backend.rows(activity, R.id.feedback_list) == 7);
        // The protocol popup shows after loading. Its exit_yes button accepts it, and the backend
        // then holds one agreement, which the test waits for before tapping the player's start
        // button.
        Backend.waitFor(() -> Backend.latestPopup() != null && Backend.latestPopup().isShowing());
        Backend.latestPopup().getContentView().findViewById(R.id.exit_yes).performClick();
        Backend.waitFor(() -> Backend.server.list("agreements").size() == 1);
        Backend.click(activity, R.id.player_start);
        Backend.waitFor(() -> records().size() == 1);
        // Starting play writes one record for lesson 1011 with finish 1.
        assertEquals("1011", records().get(0).getAsJsonObject().get("catalogId").getAsString());
        assertEquals(1, records().get(0).getAsJsonObject().get("finish").getAsInt());
    }

    @Test
    public void aCourseNotBoughtShowsTheIntroWithoutDirectory() {
        Backend.login(2, "", "newbie");
        CourseDetailAliyunActivity activity = open(103, "COURSE", null);
        Backend.waitFor(() -> tabs(activity) == 2);
        // Without an order the screen shows a toast saying the course must be bought before
        // watching.
        Backend.waitFor(() -> "请购买后观看".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void liveLessonsTellNotStartedOrOpenTheRoom() {
        Backend.login(1, "sid-buyer-1", "buyer");
        CourseDetailAliyunActivity activity = open(101, "COURSE", "202611150002");
        Backend.waitFor(() -> Backend.latestPopup() != null && Backend.latestPopup().isShowing());
        Backend.latestPopup().getContentView().findViewById(R.id.exit_yes).performClick();
        Backend.waitFor(() -> Backend.server.list("agreements").size() == 1);
        // Three lessons are chosen in turn: 1021 answers with a not-started toast, 1022 starts the
        // live room activity, and 1023 starts a playback whose room extra is checked by pattern.
        chooseLesson(1021);
        Backend.waitFor(() -> "直播暂未开始".equals(ShadowToast.getTextOfLatestToast()));
        chooseLesson(1022);
        Backend.waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && LiveSDKWithUI.RoomActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Cleared so that the wait below sees only the activity started for 1023, not the room
        // left over from 1022.
        shadowOf(activity).clearNextStartedActivities();
        chooseLesson(1023);
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The extra must hold a label, room1023, pb1023 and 32 hex digits, separated by spaces.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("room").matches("回放 room1023 pb1023 [0-9a-f]{32}"));
        // The backend's copy of the second chapter's third lesson gets a room id it does not know,
        // so choosing 1023 again must fail with a toast carrying code 2.
        Backend.server.find("courses", "id", "101").getAsJsonArray("catalogList").get(1).getAsJsonObject()
                .getAsJsonArray("subCatalogList").get(2).getAsJsonObject().addProperty("roomId", "room9999");
        chooseLesson(1023);
        Backend.waitFor(() -> "回放房间不存在 code:2".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * An exercise of the package's first course, shown at first, opens with that course's id; the
     * player moving to a lesson of the second course shows that course's directory.
     */
    @Test
    public void aPackageDirectoryShowsTheCourseThatPlays() {
        Backend.login(1, "sid-buyer-1", "buyer");
        // Before the screen opens, the first lesson of course 202 gets two question ids and a play
        // record for user 1 with finish 2, so the directory loads them along with the package.
        JsonObject lesson = Backend.server.find("courses", "id", "202").getAsJsonArray("catalogList").get(0).getAsJsonObject()
                .getAsJsonArray("subCatalogList").get(0).getAsJsonObject();
        lesson.addProperty("questionIds", "1,2");
        JsonObject watched = new JsonObject();
        watched.addProperty("userId", "1");
        watched.addProperty("catalogId", lesson.get("id").getAsString());
        watched.addProperty("finish", 2);
        records().add(watched);
        CourseDetailAliyunActivity activity = open(201, "PACKAGE", "202611150003");
        RecyclerView list = activity.findViewById(R.id.course_detail_directory_recyclerView);
        Backend.waitFor(() -> Backend.rows(activity, R.id.course_detail_directory_recyclerView) > 0);
        // Measuring and laying out the list on a 1080 by 5000 area creates view holders for the
        // first rows, so position 1 can be found and its edit button clicked; that must start a
        // screen with package course id 202.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.course_detail_directory_program_edit).performClick();
        assertEquals(202, Backend.nextStartedIntent(activity).getIntExtra(Constant.PACKCOURSE_ID, 0));
        HashMap<String, Integer> at = new HashMap<>();
        at.put(Constant.DIR_LEVEL_1, 1);
        at.put(Constant.DIR_LEVEL_2, 0);
        at.put(Constant.DIR_LEVEL_3, 0);
        at.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
        // A Message with what 1103 carries the player's position as directory levels: first level
        // 1, second and third 0, and not a catalog. After the post, the adapter's first row must
        // be the first chapter of the course at that position.
        Message playing = new Message();
        playing.what = 1103;
        playing.obj = at;
        EventBus.getDefault().post(playing);
        Object first = ((CourseDetailDirectoryAdapter) list.getAdapter()).getData().get(0);
        assertEquals("第一章 总论", ((CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean) first).getCatalogName());
    }

    @Test
    public void theDirectorySharesAndSendsFeedbackThatShowsAmongTheComments() {
        Backend.login(1, "sid-buyer-1", "buyer");
        // The controller is kept so that, once the feedback is sent, the screen can be paused and
        // resumed.
        ActivityController<CourseDetailAliyunActivity> controller = Robolectric.buildActivity(CourseDetailAliyunActivity.class,
                new Intent().putExtra(Constant.COURSEID, 101).putExtra(Constant.COURSE_TYPE_KEY, "COURSE")
                        .putExtra(Constant.ORDER_NUM_KEY, "202611150002")).setup();
        CourseDetailAliyunActivity activity = controller.get();
        Backend.waitForCourse(activity);
        Backend.click(activity, R.id.course_detail_directory_share_rbt);
        // The share dialog is the latest dialog shown; tapping the client entry while that client
        // is not installed gives the install toast.
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Backend.clickText(share.getWindow().getDecorView(), "微信");
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        Backend.click(activity, R.id.course_detail_directory_feedback_rbt);
        Intent feedback = Backend.nextStartedIntent(activity);
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback form is built from the intent the directory started, so it carries whatever
        // extras the directory put in it.
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class, feedback).setup().get();
        Backend.type(form, R.id.feedback_content_edt, "例题再多一些");
        ((RatingBar) form.findViewById(R.id.feedback_score)).setRating(4);
        Backend.click(form, R.id.feedback_submit);
        Backend.waitFor(form::isFinishing);
        ((ViewPager) activity.findViewById(R.id.course_detail_viewpager)).setCurrentItem(2);
        // With the comments tab selected, pause and resume take the list from the one seeded
        // comment to two, and the stored row's stars equal the rating of 4.
        controller.pause().resume();
        Backend.waitFor(() -> Backend.rows(activity, R.id.feedback_list) == 2);
        assertTrue(Backend.server.list("comments").get(1).getAsJsonObject().get("stars").getAsInt() == 4);
    }
}
