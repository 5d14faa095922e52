/*
 * Robolectric tests of the quiz screen for course 101, run as user 1. Catalog 1014 has four
 * questions (single choice, multiple choice, fill-in with two blanks, and composite), and catalog
 * 1024 has none. Answers are entered in the pager's fragment views, and the score toast shows how
 * the server graded them.
 */
package com.talrivel.peisheng.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.peisheng.Backend;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login(1, "sid-buyer-1", "buyer");
    }

    /**
     * Only catalogId varies between tests; PACKCOURSE_ID is always -1.
     */
    private static CourseExamActivity quiz(int catalogId) {
        return Robolectric.buildActivity(CourseExamActivity.class, new Intent().putExtra(Constant.COURSEID, 101)
                .putExtra(Constant.CATALOG_ID, catalogId).putExtra(Constant.PACKCOURSE_ID, -1)).setup().get();
    }

    /**
     * Moves the pager without animation and waits until it settles. It then gets that page's
     * fragment through the adapter's instantiateItem and waits for the fragment's view to exist.
     */
    private static View page(CourseExamActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.exam_viewpager);
        pager.setCurrentItem(index, false);
        Backend.waitFor(() -> pager.getCurrentItem() == index);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        Backend.waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    /**
     * A depth-first walk that collects EditTexts in child order, so index 0 is the first blank
     * laid out. The found list is filled in place and returned.
     */
    private static List<EditText> blanks(View root, List<EditText> found) {
        if (root instanceof EditText) {
            found.add((EditText) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                blanks(((ViewGroup) root).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void singleMultipleFillInAndCompositeAnswersAreGradedByTheServer() {
        CourseExamActivity activity = quiz(1014);
        ViewPager pager = activity.findViewById(R.id.exam_viewpager);
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertTrue(Backend.clickText(page(activity, 0), "B. 资金增值"));
        // Choosing the single answer moves the pager on to page 1 by itself.
        Backend.waitFor(() -> pager.getCurrentItem() == 1);
        View multiple = page(activity, 1);
        assertTrue(Backend.clickText(multiple, "A. 使用时间"));
        assertTrue(Backend.clickText(multiple, "C. 数量多少"));
        List<EditText> fill = blanks(page(activity, 2), new ArrayList<>());
        fill.get(0).setText("100");
        fill.get(1).setText("1100");
        // A label in the question card popup jumps straight to question 4.
        Backend.click(activity, R.id.exam_question_card);
        assertTrue(Backend.clickText(Backend.latestPopup().getContentView(), "4"));
        Backend.waitFor(() -> pager.getCurrentItem() == 3);
        View composite = page(activity, 3);
        assertTrue(Backend.clickText(composite, "A. 现金流出"));
        blanks(composite, new ArrayList<>()).get(0).setText("20");
        Backend.click(activity, R.id.exam_put_question);
        // All four questions answered correctly give a score of 100.
        Backend.waitFor(() -> "答对4题,共4题,得分100".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongAnswerCostsItsPoints() {
        CourseExamActivity activity = quiz(1014);
        ViewPager pager = activity.findViewById(R.id.exam_viewpager);
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // Only question 1 is answered, and wrongly, which gives 0 correct out of 4 and a score of
        // 0.
        assertTrue(Backend.clickText(page(activity, 0), "A. 利率"));
        Backend.click(activity, R.id.exam_put_question);
        Backend.waitFor(() -> "答对0题,共4题,得分0".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aQuizWithoutQuestionsShowsTheEmptyView() {
        // The state view may not exist until loading ends, and the null check keeps the cast from
        // failing before then.
        CourseExamActivity activity = quiz(1024);
        Backend.waitFor(() -> activity.findViewById(R.id.state_view) != null
                && "暂无数据".equals(((TextView) activity.findViewById(R.id.state_view)).getText().toString()));
    }
}
