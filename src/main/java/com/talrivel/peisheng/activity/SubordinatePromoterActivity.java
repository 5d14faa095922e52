/*
 * Shows a paged list of subordinate promoters for the agent id passed in the Intent, with
 * pull-to-refresh and load-more from BGARefreshLayout. initData, reloadActivity, refresh and
 * load-more all call queryChildAgentUserList with agentId and currentPage as strings. Results come
 * back through showDataSuccess or showDataError, which replace or append the list and stop both
 * indicators. currentPage and isLoadMore are shared by these callbacks: a refresh resets the page
 * to 1 and allows load-more again, while applyResult blocks it. initView depends on
 * subordinatePromoterPresenter already being set by getPresenter.
 */
package com.talrivel.peisheng.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.adapter.SubordinatePromoterAdapter;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.contract.SubordinatePromoterContract;
import com.talrivel.peisheng.entity.SubordinatePromoterEntity;
import com.talrivel.peisheng.presenter.SubordinatePromoterPresenter;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.RefreshUtil;

import java.util.ArrayList;

public class SubordinatePromoterActivity extends BaseActivity<SubordinatePromoterPresenter, SubordinatePromoterEntity> implements SubordinatePromoterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.lower_promotion_member_num)
    TextView lowerPromotionMemberNum;
    @BindView(R.id.lower_promotion_member_recyclerView)
    RecyclerView lowerPromotionMemberRecyclerView;
    @BindView(R.id.lower_promotion_member_refresh)
    BGARefreshLayout lowerPromotionMemberRefresh;
    private SubordinatePromoterPresenter subordinatePromoterPresenter;
    private int agentId;
    /**
     * Pages are 1-based, and page 1 means the adapter's list is replaced rather than appended to.
     */
    private int currentPage = 1;
    private SubordinatePromoterAdapter subordinatePromoterAdapter;
    /**
     * When true, load-more gestures are declined. applyResult sets it and a pull-to-refresh clears
     * it.
     */
    private boolean isLoadMore;
    private ArrayList<SubordinatePromoterEntity.EntityBean.AgentUserListBean> mSubordDatas;

    @Override
    public void applyResult() {
        // After this call, load-more returns false until the next refresh, and any spinner left
        // running is stopped.
        isLoadMore = true;
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.lower_promotion_member_refresh);
    }

    @Override
    protected void reloadActivity() {
        // The current page is asked for again, not page 1, so a reload after a failed page 3
        // request repeats page 3.
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public SubordinatePromoterPresenter getPresenter() {
        subordinatePromoterPresenter = new SubordinatePromoterPresenter(this);
        return subordinatePromoterPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // When the extra is absent, agentId is -1 and is still sent to the presenter as "-1".
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        subordinatePromoterPresenter.attachView(this, this);
        BGAMeiTuanRefreshViewHolder bgaMeiTuanRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        lowerPromotionMemberRefresh.setRefreshViewHolder(bgaMeiTuanRefreshViewHolder);
        lowerPromotionMemberRefresh.setDelegate(this);
        lowerPromotionMemberRecyclerView.setHasFixedSize(true);
        lowerPromotionMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The existing backing list is reused if present, and it is handed to the adapter, which
        // then owns the displayed items.
        if (mSubordDatas == null) {
            mSubordDatas = new ArrayList<>();
        }
        subordinatePromoterAdapter = new SubordinatePromoterAdapter(R.layout.subord_item, mSubordDatas);
        lowerPromotionMemberRecyclerView.setAdapter(subordinatePromoterAdapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subordinate_promoter;
    }

    @Override
    public void showDataSuccess(SubordinatePromoterEntity subordinatePromoterEntity) {
        // The total count is shown in parentheses, for example 12 becomes "(12)", whatever page
        // just arrived.
        lowerPromotionMemberNum.setText("(" + subordinatePromoterEntity.getEntity().getTotalCount() + ")");
        // For example, a refresh sets page 1 and replaces the list, while a load-more that moved
        // to page 3 appends that page's items after the existing ones.
        if (currentPage == 1) {
            subordinatePromoterAdapter.setNewData(subordinatePromoterEntity.getEntity().getAgentUserList());
        } else {
            subordinatePromoterAdapter.addData(subordinatePromoterEntity.getEntity().getAgentUserList());
        }
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        // A refused later page is asked for again by the next load-more.
        if (currentPage > 1) {
            currentPage--;
        }
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @OnClick(R.id.lower_promotion_member_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
        // The flag is cleared after the request is issued, so load-more is allowed again whatever
        // the refresh returns.
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout not to enter the loading-more state, and the page
        // counter stays unchanged.
        if (isLoadMore) {
            return false;
        }
        // The page is advanced before the request, for example from 2 to 3, and showDataError
        // steps it back if that request fails.
        currentPage++;
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
        return true;
    }
}
