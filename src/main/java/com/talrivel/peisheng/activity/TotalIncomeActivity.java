/*
 * Shows an agent's income totals, settlement state and a paged income list with pull-to-refresh
 * and load-more. Every load calls requestIncomeInfodata with the agent id from the intent and
 * currentPage, and the presenter answers with showDataSuccess, showDataError or applyResult. Page
 * 1 replaces the adapter's rows and later pages append to them. currentPage and isLoadMore are
 * shared by the refresh callbacks, onRestart and the result callbacks. The settlement-available
 * flag from each reply both colours the apply button and decides whether tapping it opens the
 * settlement request screen.
 */
package com.talrivel.peisheng.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.adapter.TotalIncomeCenterAdapter;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.contract.TotalIncomeContract;
import com.talrivel.peisheng.entity.InComeListEntity;
import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.entity.TotalIncomeEntity;
import com.talrivel.peisheng.presenter.TotalIncomePresenter;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.RefreshUtil;

import java.util.ArrayList;

public class TotalIncomeActivity extends BaseActivity<TotalIncomePresenter, TotalIncomeEntity> implements TotalIncomeContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.total_income_price)
    TextView totalIncomePrice;
    @BindView(R.id.total_order_num)
    TextView totalOrderNum;
    @BindView(R.id.cumulative_billing_cycle)
    TextView cumulativeBillingCycle;
    @BindView(R.id.apply_settlement_btn)
    Button applySettlementBtn;
    @BindView(R.id.settlement_day)
    TextView settlementDay;
    @BindView(R.id.total_income_recyclerView)
    RecyclerView totalIncomeRecyclerView;
    @BindView(R.id.total_income_refresh)
    BGARefreshLayout totalIncomeRefresh;
    /**
     * Created in getPresenter; initView attaches it, so getPresenter has to run before initView.
     */
    private TotalIncomePresenter totalIncomePresenter;
    /**
     * Read from the intent with -1 when absent, then sent as a string on every request and put
     * into both navigation bundles.
     */
    private int agentId;
    private ArrayList<InComeListEntity.EntityBean> mIncomeDatas;
    private TotalIncomeCenterAdapter totalIncomeCenterAdapter;
    /**
     * The page last requested: it starts at 1, refresh and onRestart reset it to 1, and load-more
     * raises it.
     */
    private int currentPage = 1;
    /**
     * Latest settlement availability from the server; it is false until the first reply, so the
     * apply button does nothing before then.
     */
    private boolean availabled;


    @Override
    protected View injectTarget() {
        return findViewById(R.id.total_income_refresh);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 1 when the user comes back to this screen, so the list is replaced.
        currentPage = 1;
        isLoadMore = false;
        totalIncomePresenter.requestIncomeInfodata(String.valueOf(agentId), String.valueOf(currentPage));
    }


    @Override
    protected void reloadActivity() {
        // Re-requests the current page without resetting it. For example, a reload while on page 3
        // fetches page 3 again, and since currentPage is not 1 the rows are appended.
        totalIncomePresenter.requestIncomeInfodata(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public TotalIncomePresenter getPresenter() {
        totalIncomePresenter = new TotalIncomePresenter(this);
        return totalIncomePresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        totalIncomePresenter.attachView(this, this);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        totalIncomeRefresh.setRefreshViewHolder(refreshViewHolder);
        totalIncomeRefresh.setDelegate(this);
        totalIncomeRecyclerView.setHasFixedSize(true);
        totalIncomeRecyclerView.setLayoutManager(new LinearLayoutManager(TotalIncomeActivity.this, LinearLayoutManager.VERTICAL, false));
        // The same list instance backs the adapter from here on.
        if (mIncomeDatas == null) {
            mIncomeDatas = new ArrayList<>();
        }
        totalIncomeCenterAdapter = new TotalIncomeCenterAdapter(R.layout.earing_item, mIncomeDatas);
        totalIncomeRecyclerView.setAdapter(totalIncomeCenterAdapter);
    }


    @Override
    protected void initData() {
        showLoadingView();
        totalIncomePresenter.requestIncomeInfodata(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(TotalIncomeEntity newDataList) {
        // Expects all three parts of the reply to be present: incomeSum fills the totals,
        // settlementState the button and day count, and incomeList the rows.
        PublicEntity incomeSum = newDataList.getIncomeSum();
        PublicEntity settlementState = newDataList.getSettlementState();
        InComeListEntity incomeList = newDataList.getInComeListEntity();
        totalIncomePrice.setText("¥" + incomeSum.getEntity().getIncomeSumPrice());
        totalOrderNum.setText(String.valueOf(incomeSum.getEntity().getOrderNum()));
        cumulativeBillingCycle.setText(String.valueOf(incomeSum.getEntity().getCycleNum()));
        availabled = settlementState.getEntity().isAvailabled();
        if (availabled) {
            applySettlementBtn.setBackgroundResource(R.drawable.btn_shape_orang);
        } else {
            applySettlementBtn.setBackgroundResource(R.drawable.btn_shape_gray_ee);
        }
        settlementDay.setText(String.valueOf(settlementState.getEntity().getDays()));
        // Example: after a refresh currentPage is 1 and the rows are replaced; after two
        // load-mores it is 3 and page 3's rows go after the existing ones.
        if (currentPage == 1) {
            totalIncomeCenterAdapter.setNewData(incomeList.getEntity());
        } else {
            totalIncomeCenterAdapter.addData(incomeList.getEntity());
        }
        // Both end calls run because a reply may answer either a pull-to-refresh or a load-more.
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
        // A refused later page is asked for again by the next load-more.
        if (currentPage > 1) {
            currentPage--;
        }
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Setting isLoadMore makes load-more refuse further pages until a refresh or onRestart
        // clears it.
        isLoadMore = true;
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }

    @OnClick({R.id.income_back, R.id.settlement_blling_btn, R.id.apply_settlement_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.income_back:
                finish();
                break;
            case R.id.settlement_blling_btn:
                //结算账单
                Bundle datas = new Bundle();
                datas.putInt(Constant.AGENTID, agentId);
                startActivity(SettlementCenterActivity.class, datas);
                break;
            case R.id.apply_settlement_btn:
                //申请结算
                if (availabled) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.AGENTID, agentId);
                    startActivity(PreSettlementAccountActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * When true, load-more is blocked. Only applyResult sets it; refresh and onRestart clear it.
     */
    private boolean isLoadMore;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        //刷新
        currentPage = 1;
        totalIncomePresenter.requestIncomeInfodata(String.valueOf(agentId), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        //加载
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        totalIncomePresenter.requestIncomeInfodata(String.valueOf(agentId), String.valueOf(currentPage));
        return true;
    }


    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earing;
    }
}
