/*
 * Lists experts page by page in a pull-to-refresh layout. currentPage and isLoadMore are shared by
 * the refresh, load-more and result callbacks. Pull refresh resets to page 1 and replaces the
 * list; load-more advances the page and appends. Once applyResult sets isLoadMore, further loading
 * is refused until the next refresh. Tapping an expert opens ExpertDetailActivity with the
 * expert's id.
 */
package com.talrivel.peisheng.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.activity.ExpertDetailActivity;
import com.talrivel.peisheng.base.BaseFragment;
import com.talrivel.peisheng.contract.ChooseLessonExperFragmentContract;
import com.talrivel.peisheng.entity.ExperListEntity;
import com.talrivel.peisheng.entity.ExpertDetailsEntity;
import com.talrivel.peisheng.presenter.ChooseLessonExperFragmentPresenter;
import com.talrivel.peisheng.util.Constant;

import java.util.ArrayList;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * The experts, page by page; an expert opens the expert's page.
 */
public class ChooseLessonExperFragment extends BaseFragment<ChooseLessonExperFragmentPresenter, ExperListEntity>
        implements ChooseLessonExperFragmentContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    private ChooseLessonExperFragmentPresenter presenter;
    private BaseQuickAdapter<ExpertDetailsEntity.EntityBean, BaseViewHolder> adapter;
    private BGARefreshLayout refreshLayout;
    /**
     * Pages are 1-based, and page 1 is what showDataSuccess treats as a fresh list.
     */
    private int currentPage = 1;
    /**
     * Set by applyResult and cleared by refresh; while true, load-more is refused.
     */
    private boolean isLoadMore;

    @Override
    public ChooseLessonExperFragmentPresenter getPresenter() {
        presenter = new ChooseLessonExperFragmentPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_expert_list;
    }

    @Override
    protected int injectTarget() {
        return R.id.expert_refresh;
    }

    @Override
    protected void initView() {
        adapter = new BaseQuickAdapter<ExpertDetailsEntity.EntityBean, BaseViewHolder>(R.layout.item_text, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ExpertDetailsEntity.EntityBean item) {
                // Each row shows the name and title separated by two spaces, for example "Li
                // Professor".
                helper.setText(R.id.item_text, item.getName() + "  " + item.getTitle());
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TEACHERID_KEY, adapter.getItem(position).getId());
            startActivity(ExpertDetailActivity.class, bundle);
        });
        refreshLayout = rootView.findViewById(R.id.expert_refresh);
        refreshLayout.setRefreshViewHolder(com.talrivel.peisheng.util.RefreshUtil.getRefreshHolder(true));
        // The fragment itself receives the refresh and load-more callbacks.
        refreshLayout.setDelegate(this);
        RecyclerView list = rootView.findViewById(R.id.expert_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle bundle) {
        presenter.attachView(this, getActivity());
        // The first load asks for page 1 as the string "1".
        presenter.getExperListData(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(ExperListEntity data) {
        // Page 1 replaces the rows and any later page appends them. A refresh after pages 1 to 3
        // therefore shows only the new first page.
        if (currentPage == 1) {
            adapter.setNewData(data.getEntity());
        } else {
            adapter.addData(data.getEntity());
        }
        // Both indicators are ended because the answer may belong to either a refresh or a
        // load-more.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Marks the list as having no more pages to load and stops both indicators; only a pull
        // refresh clears the mark.
        isLoadMore = true;
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets paging so the answer replaces the list and load-more works again.
        currentPage = 1;
        isLoadMore = false;
        presenter.getExperListData(String.valueOf(currentPage));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false keeps the layout from entering its loading-more state, so nothing is
        // requested.
        if (isLoadMore) {
            return false;
        }
        // The page advances before the request; from page 1 this asks for "2". The page stays
        // advanced if the request fails.
        currentPage++;
        presenter.getExperListData(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void doRetry() {
        // Asks again for whatever page is current, so a failed page 3 is retried as page 3, not
        // page 1.
        presenter.getExperListData(String.valueOf(currentPage));
    }

    @Override
    public void setAdapter() {
    }
}
