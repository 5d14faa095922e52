/*
 * Robolectric tests for the community screens: the user's topics in four tabs, and the class list
 * fragment hosted in a bare FragmentActivity. They also cover the class list's paging against its
 * cache, its empty state, and the class detail screens. setUp only starts Backend, so each test
 * logs in by itself, either as user 1 with classes or as user 2 with none.
 */
package com.talrivel.peisheng.community;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrivel.peisheng.Backend;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.activity.ClassDetailActivity;
import com.talrivel.peisheng.activity.MyTopicActivity;
import com.talrivel.peisheng.community.fragment.ClassMyFragment;
import com.talrivel.peisheng.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Returns 0 while the list has no adapter yet, so waits can poll before the first load.
     */
    private static int rows(android.support.v4.app.Fragment fragment, int id) {
        android.support.v7.widget.RecyclerView list = fragment.getView().findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * commitNow attaches the fragment synchronously, so its view exists by the time this method
     * returns.
     */
    private static FragmentActivity host(ClassMyFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void myTopicsAreListedInEachTab() {
        Backend.login(1, "sid-buyer-1", "buyer");
        MyTopicActivity activity = Robolectric.buildActivity(MyTopicActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.my_topic_view_pager);
        // The expected row count for each tab, in pager order. want copies the array entry into a
        // local variable so the lambda can use it.
        int[] expected = {2, 1, 1, 1};
        for (int tab = 0; tab < 4; tab++) {
            pager.setCurrentItem(tab);
            android.support.v4.app.Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
            int want = expected[tab];
            Backend.waitFor(() -> page.getView() != null && rows(page, R.id.coupon_list) == want);
        }
    }

    @Test
    public void myClassesAreListedAndOpenTheClass() {
        Backend.login(1, "sid-buyer-1", "buyer");
        ClassMyFragment fragment = new ClassMyFragment();
        FragmentActivity activity = host(fragment);
        Backend.waitFor(() -> rows(fragment, R.id.class_my_list) == 2);
        Backend.clickRow(activity, R.id.class_my_list, 0);
        Intent details = Backend.nextStartedIntent(activity);
        assertEquals(ClassDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The class id travels as a string extra, "1" for the first row.
        assertEquals("1", details.getStringExtra(Constant.CLASS_ID_KEY));
    }

    /**
     * Six classes: page 1 holds five, a load-more adds the sixth; a second visit answers page 1
     * from the cache with its five rows only.
     */
    @Test
    public void aSecondVisitAfterALoadMoreListsPageOneOnce() {
        Backend.login(1, "sid-buyer-1", "buyer");
        // Four copies of the first class, with ids 11 to 14, join the two existing classes for six
        // in all.
        for (int id = 11; id <= 14; id++) {
            JsonObject learnClass = Backend.server.list("classes").get(0).getAsJsonObject().deepCopy();
            learnClass.addProperty("id", id);
            Backend.server.list("classes").add(learnClass);
        }
        ClassMyFragment first = new ClassMyFragment();
        host(first);
        Backend.waitFor(() -> rows(first, R.id.class_my_list) == 5);
        // Calls the load-more callback directly, with null as the layout argument.
        first.onBGARefreshLayoutBeginLoadingMore(null);
        Backend.waitFor(() -> rows(first, R.id.class_my_list) == 6);
        ClassMyFragment second = new ClassMyFragment();
        host(second);
        // Waiting for any rows and then asserting exactly five checks that page 1 from the cache
        // is listed only once.
        Backend.waitFor(() -> rows(second, R.id.class_my_list) > 0);
        assertEquals(5, rows(second, R.id.class_my_list));
    }

    @Test
    public void withoutClassesTheEmptyStateSendsToChooseLessons() {
        // User 2, with an empty session id, has no classes.
        Backend.login(2, "", "newbie");
        ClassMyFragment fragment = new ClassMyFragment();
        FragmentActivity activity = host(fragment);
        Backend.waitFor(() -> activity.findViewById(R.id.class_empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.class_my_refresh).getVisibility());
        Backend.click(activity, R.id.class_go_buy);
        // The choose-lessons button posts a sticky Message whose what field is 119.
        assertEquals(119, EventBus.getDefault().getStickyEvent(Message.class).what);
    }

    @Test
    public void aClassShowsItsDetailsAndTopicsAndIsJoined() {
        // Opened as not yet joined, with IS_ADD_CLASS false, so the join button shows; joining
        // must hide it.
        Backend.login(2, "", "newbie");
        ClassDetailsActivity activity = Robolectric.buildActivity(ClassDetailsActivity.class, new Intent()
                .putExtra(Constant.CLASS_ID_KEY, "1").putExtra(Constant.CLASS_NAME, "一建冲刺一班")
                .putExtra(Constant.IS_ADD_CLASS, false).putExtra(Constant.USER_HEAD_URL, "files/class1_l.png")).setup().get();
        Backend.waitFor(() -> Backend.rows(activity, R.id.class_details_topics) == 2);
        // The summary ends with the member count, which is 2 here.
        Backend.waitFor(() -> ((TextView) activity.findViewById(R.id.class_details_summary)).getText().toString().endsWith("2人"));
        Backend.click(activity, R.id.class_details_join);
        Backend.waitFor(() -> "加入班级成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.waitFor(() -> activity.findViewById(R.id.class_details_join).getVisibility() == View.GONE);
    }

    @Test
    public void theClassDetailPageListsItsRows() {
        // Built without extras or a login, the detail list must hold 81 rows.
        ClassDetailActivity activity = Robolectric.buildActivity(ClassDetailActivity.class).setup().get();
        assertEquals(81, Backend.rows(activity, R.id.class_detail_rv));
    }
}
