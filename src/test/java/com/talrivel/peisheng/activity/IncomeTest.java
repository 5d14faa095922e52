/*
 * Robolectric tests of the promoter's income screens against the test Backend. Each test builds a
 * screen for agent 30 and waits for its list to fill before checking what it shows. The first test
 * pages the income list, reloads it through a lifecycle cycle, and follows the settlement buttons.
 * It then changes agent 30's record on the server and builds a second screen, so the two screens
 * see different settlement states. The second test checks the list of agents below with their
 * count.
 */
package com.talrivel.peisheng.activity;

import android.content.Intent;
import android.widget.TextView;

import com.talrivel.peisheng.Backend;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.util.Constant;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test begins with the backend started and user 3 logged
        // in with the "promoter" role and an empty session string.
        Backend.start();
        Backend.login(3, "", "promoter");
    }

    @Test
    public void aPromoterSeesTotalsAndIncomePageByPageAndSettlesOnlyWhenAvailable() {
        ActivityController<TotalIncomeActivity> controller = Robolectric.buildActivity(TotalIncomeActivity.class, new Intent().putExtra(Constant.AGENTID, 30)).setup();
        TotalIncomeActivity activity = controller.get();
        // The list loads asynchronously, so the test polls for the first page of 5 rows before
        // reading the totals; asserting at once could race the load.
        Backend.waitFor(() -> Backend.rows(activity, R.id.total_income_recyclerView) == 5);
        assertEquals("¥91.00", ((TextView) activity.findViewById(R.id.total_income_price)).getText().toString());
        assertEquals("7", ((TextView) activity.findViewById(R.id.total_order_num)).getText().toString());
        ((BGARefreshLayout) activity.findViewById(R.id.total_income_refresh)).beginLoadingMore();
        Backend.waitFor(() -> Backend.rows(activity, R.id.total_income_recyclerView) == 7);
        // Taking the screen through pause, stop, restart and resume reloads from the first page,
        // so the row count drops back from 7 to 5.
        controller.pause().stop().restart().start().resume();
        Backend.waitFor(() -> Backend.rows(activity, R.id.total_income_recyclerView) == 5);
        Backend.click(activity, R.id.settlement_blling_btn);
        assertEquals(SettlementCenterActivity.class.getName(), Backend.nextStarted(activity));
        Backend.click(activity, R.id.apply_settlement_btn);
        assertEquals(PreSettlementAccountActivity.class.getName(), Backend.nextStarted(activity));
        // Stamping agent 30's lastSettlement with today's date is the only server change between
        // the two screens, so the later screen's refusal to start anything on apply follows from
        // it.
        Backend.server.find("agents", "id", "30").addProperty("lastSettlement", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        TotalIncomeActivity later = Robolectric.buildActivity(TotalIncomeActivity.class, new Intent().putExtra(Constant.AGENTID, 30)).setup().get();
        // Waiting for settlement_day to read "30" makes sure the later screen has loaded the
        // changed record before its button is clicked.
        Backend.waitFor(() -> "30".equals(((TextView) later.findViewById(R.id.settlement_day)).getText().toString()));
        Backend.click(later, R.id.apply_settlement_btn);
        assertNull(Backend.nextStarted(later));
    }

    @Test
    public void aPromoterSeesTheAgentsBelowWithTheirCount() {
        SubordinatePromoterActivity activity = Robolectric.buildActivity(SubordinatePromoterActivity.class, new Intent().putExtra(Constant.AGENTID, 30)).setup().get();
        Backend.waitFor(() -> Backend.rows(activity, R.id.lower_promotion_member_recyclerView) == 2);
        // The count in parentheses must agree with the 2 rows in the list.
        assertEquals("(2)", ((TextView) activity.findViewById(R.id.lower_promotion_member_num)).getText().toString());
    }
}
