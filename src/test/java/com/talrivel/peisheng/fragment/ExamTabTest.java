/*
 * Robolectric tests for MainActivity's exam tab at index 2. A logged-in user sees statistics, and
 * each entry opens its screen, while a logged-out user is sent to login only from the gated
 * entries. setUp starts Backend without logging in, so each test sets its own session.
 */
package com.talrivel.peisheng.fragment;

import android.widget.TabHost;
import android.widget.TextView;

import com.talrivel.peisheng.Backend;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.activity.LoginActivity;
import com.talrivel.peisheng.activity.MainActivity;
import com.talrivel.peisheng.exam.acticity.ExamErrorTestActivity;
import com.talrivel.peisheng.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.peisheng.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.peisheng.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.peisheng.exam.acticity.ExamSitesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExamTabTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private static MainActivity examTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Sleeps 600 ms before each click so that quick successive clicks are not dropped by the
     * entries' debounce.
     */
    private static void clickWaitingOutTheDebounce(MainActivity main, int id) throws InterruptedException {
        Thread.sleep(600);
        Backend.click(main, id);
    }

    @Test
    public void theTabShowsTheUsersStatisticsAndOpensEachEntry() throws Exception {
        Backend.login(1, "sid-buyer-1", "buyer");
        MainActivity main = examTab();
        // The statistics arrive asynchronously, so the total of 30 is awaited first and the other
        // values are read once it shows.
        Backend.waitFor(() -> "30".equals(text(main, R.id.exam_totalNum)));
        assertEquals("77%", text(main, R.id.exam_right_percent));
        assertEquals("2", text(main, R.id.exam_paperNum));
        assertEquals("77.5", text(main, R.id.exam_score));
        assertEquals("2", text(main, R.id.exam_rank));
        int[] entries = {R.id.test_sites, R.id.wrong_test, R.id.free_group, R.id.real_test, R.id.exam_time};
        Class<?>[] screens = {ExamSitesActivity.class, ExamErrorTestActivity.class, ExamFreeTestPaperActivity.class,
                ExamRealTopicTestActivity.class, ExamMyHistoryActivity.class};
        for (int i = 0; i < entries.length; i++) {
            clickWaitingOutTheDebounce(main, entries[i]);
            assertEquals(screens[i].getName(), Backend.nextStarted(main));
        }
    }

    @Test
    public void aLoggedOutUserIsSentToLoginForTheGatedEntries() throws Exception {
        MainActivity main = examTab();
        clickWaitingOutTheDebounce(main, R.id.test_sites);
        assertEquals(LoginActivity.class.getName(), Backend.nextStarted(main));
        // The real-topic entry is not gated and opens its screen even for a user who is not logged
        // in.
        clickWaitingOutTheDebounce(main, R.id.real_test);
        assertEquals(ExamRealTopicTestActivity.class.getName(), Backend.nextStarted(main));
    }
}
