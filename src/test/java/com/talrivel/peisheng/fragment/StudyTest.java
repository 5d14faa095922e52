/*
 * Robolectric tests of the study tabs inside MainActivity and of the daily check-in page, each run
 * against the Backend started before it. A test seeds any data it needs first (a login, extra
 * orders on Backend.server, rows in the local GreenDao store) and then builds the activity.
 * Because the activity loads asynchronously, each expectation on a list or text is polled with
 * Backend.waitFor, and clicks are checked through the next started intent or the latest toast.
 */
package com.talrivel.peisheng.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrivel.peisheng.Backend;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.activity.CourseDetailAliyunActivity;
import com.talrivel.peisheng.activity.DateCheckInActivity;
import com.talrivel.peisheng.activity.DownloadedNewActivity;
import com.talrivel.peisheng.activity.HistoryLiveActivity;
import com.talrivel.peisheng.activity.MainActivity;
import com.talrivel.peisheng.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.peisheng.course96k.download.greendao.GreenDaoManager;
import com.talrivel.peisheng.util.Constant;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import noman.weekcalendar.WeekCalendar;
import noman.weekcalendar.listener.OnDateClickListener;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private static MainActivity main() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // loads it starts on creation or resume are under way when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int listed(MainActivity main, int id) {
        RecyclerView list = main.findViewById(id);
        // Gives 0 while the list has no adapter yet, so a waitFor on it keeps polling instead of
        // failing before the first load arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theWeekOpensThePastAndRefusesTheFuture() throws Exception {
        MainActivity main = main();
        WeekCalendar week = main.findViewById(R.id.weekCalendar);
        assertEquals(9, week.getChildCount());
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.study_tablayout)).getChildCount());
        // The listener is a private field of WeekCalendar, so it is read by reflection and called
        // directly with a date instead of tapping a day view.
        Field field = WeekCalendar.class.getDeclaredField("onDateClickListener");
        field.setAccessible(true);
        OnDateClickListener listener = (OnDateClickListener) field.get(week);
        DateTime yesterday = DateTime.now().minusDays(1);
        // A past date opens the history page and passes that date's day of the month as the Day
        // extra; the default 0 below makes a missing extra fail.
        listener.onDateClick(yesterday);
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryLiveActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(yesterday.getDayOfMonth(), history.getIntExtra("Day", 0));
        // A future date shows a toast saying there is no lecture on the chosen date.
        listener.onDateClick(DateTime.now().plusDays(1));
        assertEquals("没有您指定日期的讲座", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCoursesListTheBuyersCoursesAndOpenOne() {
        Backend.login(1, "sid-buyer-1", "buyer");
        MainActivity main = main();
        Backend.waitFor(() -> listed(main, R.id.mycourse_recycler) == 3);
        RecyclerView list = main.findViewById(R.id.mycourse_recycler);
        // The list is measured and laid out by hand so that item views are bound and getChildAt(0)
        // has a child to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        Intent course = shadowOf(main).getNextStartedActivity();
        // Started intents that name no component are skipped; the first one that names a class is
        // taken as the one the click started.
        while (course.getComponent() == null) {
            course = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(CourseDetailAliyunActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(101, course.getIntExtra(Constant.COURSEID, 0));
        assertEquals("202611150002", course.getStringExtra(Constant.ORDER_NUM_KEY));
    }

    /**
     * Seven courses: page 1 and a load-more list all seven; coming back to the tab lists them once.
     */
    @Test
    public void comingBackAfterALoadMoreListsEachCourseOnce() {
        Backend.login(1, "sid-buyer-1", "buyer");
        for (int courseId = 103; courseId <= 106; courseId++) {
            // Each added order is a deep copy of the order at index 1 with its own orderNo and
            // courseId. For courseId 103 the orderNo becomes 2026110100103.
            JsonObject order = Backend.server.list("orders").get(1).getAsJsonObject().deepCopy();
            order.addProperty("orderNo", "2026110100" + courseId);
            order.addProperty("courseId", String.valueOf(courseId));
            Backend.server.list("orders").add(order);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Backend.waitFor(() -> listed(main, R.id.mycourse_recycler) == 5);
        ((BGARefreshLayout) main.findViewById(R.id.mycourse_refresh)).beginLoadingMore();
        Backend.waitFor(() -> listed(main, R.id.mycourse_recycler) == 7);
        controller.pause().resume();
        // The first page stops at five courses, and loading more brings the list to seven. Pausing
        // and resuming reloads the tab, and waiting for five rather than twelve (seven plus five)
        // shows that the reload replaces the list with page one instead of appending to it.
        Backend.waitFor(() -> listed(main, R.id.mycourse_recycler) == 5);
    }

    @Test
    public void aLoggedOutUserSeesTheRecommendedCourses() {
        MainActivity main = main();
        Backend.waitFor(() -> listed(main, R.id.mycourse_recycler) == 4);
    }

    @Test
    public void checkingInCountsOnceADay() {
        Backend.login(1, "sid-buyer-1", "buyer");
        DateCheckInActivity activity = Robolectric.buildActivity(DateCheckInActivity.class).setup().get();
        // Waiting for the button to read 签到 (check in) means the check-in state has loaded before
        // the first tap.
        Backend.waitFor(() -> "签到".equals(((TextView) activity.findViewById(R.id.check_in_btn)).getText().toString()));
        Backend.click(activity, R.id.check_in_btn);
        Backend.waitFor(() -> "累计签到1天, 连续签到1天".equals(((TextView) activity.findViewById(R.id.check_in_days)).getText().toString()));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        Backend.click(activity, R.id.check_in_btn);
        Backend.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theDownloadsPageListsWhatTheLocalDbHolds() {
        // Seeds the local store directly with one row of status 3 and one of status 1, both for
        // course 101. Their downloadIds are vid3.1.10 and vid1.1.10.
        for (int status : new int[]{3, 1}) {
            OwnDownloadInfo info = new OwnDownloadInfo();
            info.setDownloadId("vid" + status + ".1.10");
            info.setUrl("vid" + status);
            info.setCourseId("101");
            info.setCourseName("一建工程经济精讲");
            info.setStatus(status);
            GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().insert(info);
        }
        MainActivity main = main();
        ((ViewPager) main.findViewById(R.id.study_viewpager)).setCurrentItem(2);
        Backend.waitFor(() -> listed(main, R.id.downloaded_list) == 1);
        // The other row is counted on the in-progress entry, whose text reads 正在缓存 with the count
        // in brackets.
        assertEquals("正在缓存(1)", ((TextView) main.findViewById(R.id.downloading_entry)).getText().toString());
        RecyclerView list = main.findViewById(R.id.downloaded_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        Intent downloaded = shadowOf(main).getNextStartedActivity();
        while (downloaded.getComponent() == null) {
            downloaded = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(DownloadedNewActivity.class.getName(), downloaded.getComponent().getClassName());
        assertEquals("101", downloaded.getStringExtra(Constant.COURSEID));
    }
}
