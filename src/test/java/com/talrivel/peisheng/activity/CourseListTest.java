/*
 * Exercises the course-selection tab of MainActivity and CourseListActivity: the banner,
 * recommended courses and subject list, paging with load-more, sort, filter and classification
 * popups, the no-network case and the path through an expert's detail screen. Popups are driven by
 * clicking their text through Backend.clickText on the latest popup's content view. Each step
 * waits for the row count or first course name that the backend's data gives. courseList opens the
 * list for the subject id passed under COURSEID, and courseAt reads a course name from the
 * adapter.
 */
package com.talrivel.peisheng.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TabHost;
import android.widget.TextView;

import com.talrivel.peisheng.Backend;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.adapter.CourseListAdapter;
import com.talrivel.peisheng.entity.VocationalEntity;
import com.talrivel.peisheng.util.Constant;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseListTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private static CourseListActivity courseList(int subjectId) {
        return Robolectric.buildActivity(CourseListActivity.class, new Intent().putExtra(Constant.COURSEID, subjectId)).setup().get();
    }

    private static String courseAt(CourseListActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.courseList_recyclerView);
        return ((CourseListAdapter) list.getAdapter()).getItem(position).getCourseName();
    }

    @Test
    public void theTabShowsTheBannerAndRecommendedCoursesAndASubjectOpensItsCourses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        Backend.waitFor(() -> Backend.rows(main, R.id.recommend_list) == 3);
        // The banner widget's first child is its ViewPager, so two pages mean two banner items.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.recommend_banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        Backend.waitFor(() -> Backend.rows(main, R.id.subject_list) == 4);
        // Row 2 of the subject list must open the course list for subject 21.
        Backend.clickRow(main, R.id.subject_list, 2);
        Intent list = shadowOf(main).getNextStartedActivity();
        // Started intents with no component are skipped; the loop keeps taking the next one until
        // an intent names an activity.
        while (list.getComponent() == null) {
            list = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(CourseListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(21, list.getIntExtra(Constant.COURSEID, 0));
    }

    @Test
    public void theListPagesSortsFiltersAndOpensACourse() {
        CourseListActivity activity = courseList(11);
        // The first page holds five courses of subject 11; load-more adds the sixth.
        Backend.waitFor(() -> Backend.rows(activity, R.id.courseList_recyclerView) == 5);
        ((BGARefreshLayout) activity.findViewById(R.id.courseList_refresh)).beginLoadingMore();
        Backend.waitFor(() -> Backend.rows(activity, R.id.courseList_recyclerView) == 6);
        Backend.click(activity, R.id.sort_layout);
        // clickText returns true only when it finds the option. Sorting by price from low to high
        // must put the cheapest course first once at least five rows are back.
        assertTrue(Backend.clickText(Backend.latestPopup().getContentView(), "价格从低到高"));
        Backend.waitFor(() -> Backend.rows(activity, R.id.courseList_recyclerView) >= 5 && "一建法规速记".equals(courseAt(activity, 0)));
        Backend.click(activity, R.id.filter_layout);
        // The filter picks a course type and a year and is then confirmed; only course 104 of
        // subject 11 matches, and tapping that row opens it.
        Backend.clickText(Backend.latestPopup().getContentView(), "直播课");
        Backend.clickText(Backend.latestPopup().getContentView(), "2026");
        Backend.clickText(Backend.latestPopup().getContentView(), "确定");
        Backend.waitFor(() -> Backend.rows(activity, R.id.courseList_recyclerView) == 1 && "一建实务直播班".equals(courseAt(activity, 0)));
        Backend.clickRow(activity, R.id.courseList_recyclerView, 0);
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailAliyunActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(104, course.getIntExtra(Constant.COURSEID, 0));
    }

    /**
     * A filter with no course ends the paging; a subject from the classification popup then starts
     * its own query without sort or filter, for page 1 and the page after it.
     */
    @Test
    public void aSubjectAfterAnEmptyFilterPagesThroughItsOwnCourses() {
        CourseListActivity activity = courseList(11);
        Backend.waitFor(() -> Backend.rows(activity, R.id.courseList_recyclerView) == 5);
        Backend.click(activity, R.id.filter_layout);
        Backend.clickText(Backend.latestPopup().getContentView(), "套餐课");
        Backend.clickText(Backend.latestPopup().getContentView(), "2026");
        Backend.clickText(Backend.latestPopup().getContentView(), "确定");
        // An empty result replaces the list with the state view, which must exist and show the
        // no-courses text.
        Backend.waitFor(() -> activity.findViewById(R.id.state_view) != null
                && "暂无课程".equals(((TextView) activity.findViewById(R.id.state_view)).getText().toString()));
        Backend.click(activity, R.id.classification_layout);
        assertTrue(Backend.clickText(Backend.latestPopup().getContentView(), "一级建造师"));
        // The subject chosen from the popup loads five rows again and a sixth after load-more, so
        // the empty filter has not ended paging for it.
        Backend.waitFor(() -> Backend.rows(activity, R.id.courseList_recyclerView) == 5);
        ((BGARefreshLayout) activity.findViewById(R.id.courseList_refresh)).beginLoadingMore();
        Backend.waitFor(() -> Backend.rows(activity, R.id.courseList_recyclerView) == 6);
    }

    @Test
    public void withNothingLoadedClassificationSortAndFilterAskToCheckTheNetwork() {
        // With the server stopped and an empty vocational list passed in, nothing is loaded, and
        // each of the three headers answers with the check-network toast.
        Backend.server.stop();
        CourseListActivity activity = Robolectric.buildActivity(CourseListActivity.class, new Intent().putExtra(Constant.COURSEID, 11)
                .putExtra(Constant.VOCATIONKEY, new ArrayList<VocationalEntity.EntityBean>())).setup().get();
        Backend.click(activity, R.id.classification_layout);
        assertEquals("请检查网络并重试", ShadowToast.getTextOfLatestToast());
        // The toast is reset between taps so that each assertion sees the toast of its own tap
        // rather than the previous one.
        ShadowToast.reset();
        Backend.click(activity, R.id.sort_layout);
        assertEquals("请检查网络并重试", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Backend.click(activity, R.id.filter_layout);
        assertEquals("请检查网络并重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpertOpensFromTheListAndLeadsToTheQuestionScreen() {
        Backend.login(1, "sid-buyer-1", "buyer");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        ((ViewPager) main.findViewById(R.id.choose_lesson_viewpager)).setCurrentItem(2);
        // Page 2 of the choose-lesson pager holds the expert list, which must show three experts.
        Backend.waitFor(() -> Backend.rows(main, R.id.expert_list) == 3);
        Backend.clickRow(main, R.id.expert_list, 0);
        Intent expert = shadowOf(main).getNextStartedActivity();
        while (expert.getComponent() == null) {
            expert = shadowOf(main).getNextStartedActivity();
        }
        ExpertDetailActivity detail = Robolectric.buildActivity(ExpertDetailActivity.class, expert).setup().get();
        // The name is waited for because the detail loads after the screen is built; the ask
        // button must then start PutQuestionActivity for teacher 1.
        Backend.waitFor(() -> ((android.widget.TextView) detail.findViewById(R.id.expert_name)).getText().toString().startsWith("张老师"));
        Backend.click(detail, R.id.expert_ask);
        Intent ask = shadowOf(detail).getNextStartedActivity();
        assertEquals(PutQuestionActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(1, ask.getIntExtra(Constant.TEACHERID_KEY, 0));

        // The same intent with teacher 3 opens an expert who takes no questions: the price field
        // shows the not-open text and the ask button is gone.
        ExpertDetailActivity closed = Robolectric.buildActivity(ExpertDetailActivity.class, new Intent(expert)
                .putExtra(Constant.TEACHERID_KEY, 3)).setup().get();
        Backend.waitFor(() -> "该专家暂未开放提问".equals(((android.widget.TextView) closed.findViewById(R.id.expert_price)).getText().toString()));
        assertEquals(android.view.View.GONE, closed.findViewById(R.id.expert_ask).getVisibility());
    }
}
