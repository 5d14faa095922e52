/*
 * Shows the user's class list in a paged, pull-to-refresh list and opens a class's detail screen
 * on tap. Results from ClassMyPresenter.getMyClassList(page) come back through showDataSuccess or
 * through onDataEmpty. showDataSuccess replaces the list for page 1 and appends later pages.
 * onDataEmpty swaps the list for an empty-state panel. currentPage is the shared state: getNewData
 * resets it to 1 for first load, refresh, retry and update events, and pulling up advances it by
 * one. The presenter field must be set by getPresenter before initData attaches to it.
 */
package com.talrivel.peisheng.community.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.activity.LoginActivity;
import com.talrivel.peisheng.adapter.ClassMyListAdapter;
import com.talrivel.peisheng.base.BaseFragment;
import com.talrivel.peisheng.community.ClassDetailsActivity;
import com.talrivel.peisheng.contract.ClassMyContract;
import com.talrivel.peisheng.entity.ClassAllEntity;
import com.talrivel.peisheng.presenter.ClassMyPresenter;
import com.talrivel.peisheng.util.BundleFactory;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.PreferencesUtils;
import com.talrivel.peisheng.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassMyFragment extends BaseFragment<ClassMyPresenter,ClassAllEntity> implements ClassMyContract.View,BaseQuickAdapter.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Single shared fragment handed out by getInstance, so its fields, such as classList and
     * currentPage, persist with that one object.
     */
    private static ClassMyFragment instance;
    private ClassMyPresenter presenter;
    /**
     * One-based page number of the latest request; showDataSuccess reads it to choose between
     * replacing and appending.
     */
    private int currentPage = 1;
    private ClassMyListAdapter adapter;
    /**
     * While true, pull-up loading is declined; a pull-down refresh sets it back to false.
     */
    private boolean isLoadMore;
    @BindView(R.id.class_my_list)
    RecyclerView classMyListView;
    @BindView(R.id.class_my_refresh)
    BGARefreshLayout classMyRefresh;
    /**
     * Backing list handed to the adapter in initData.
     */
    private List<ClassAllEntity.EntityBean> classList;
    @BindView(R.id.class_nick_name)
    TextView classNickName;
    @BindView(R.id.class_go_buy)
    TextView classGoBuy;
    @BindView(R.id.class_empty_layout)
    LinearLayout classEmptyLayout;

    public static ClassMyFragment getInstance() {
        // The null check runs under the class lock, so concurrent first calls still produce one
        // instance.
        synchronized (ClassMyFragment.class) {
            if (instance == null) {
                instance = new ClassMyFragment();
            }
        }
        return instance;
    }
    @Override
    public ClassMyPresenter getPresenter() {
        // Builds a fresh presenter on every call and overwrites the field that initData and the
        // paging callbacks use.
        presenter = new ClassMyPresenter(getActivity());
        return presenter;
    }
    @Override
    protected void initView() {
        classMyRefresh.setDelegate(this);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        classMyRefresh.setRefreshViewHolder(refreshViewHolder);
        classMyListView.setHasFixedSize(true);
        // Only created when absent, so a repeated initView keeps the list the adapter already
        // holds.
        if (classList == null) {
            classList = new ArrayList<>();
        }
        //已登录则去学习,否则去登录
        classGoBuy.setOnClickListener(view -> {
            // A stored user id other than -1 counts as signed in.
            if (PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY) != -1) {
                //去学习
                Message msg = new Message();
                // Posted sticky with what code 119, so a subscriber that registers after the post
                // still receives it.
                msg.what = 119;
                EventBus.getDefault().postSticky(msg);
            } else {
                //去登录
                startActivity(LoginActivity.class, bundleHere);
            }
        });
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Comes before getNewData so the presenter has this fragment as its view when the first
        // result returns.
        presenter.attachView(this, getActivity());
        showLoadingView();
        adapter = new ClassMyListAdapter(R.layout.item_class_all_list, classList);
        adapter.setOnItemClickListener(this);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        classMyListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        classMyListView.setAdapter(adapter);
        getNewData();
    }
    @Override
    public void setAdapter() {
    }
    @Override
    public void showDataSuccess(ClassAllEntity entity) {
        if (currentPage == 1) {
            // Page 1 replaces all rows, so a refresh drops stale ones; later pages are appended,
            // e.g. 10 rows plus a second page of 10 gives 20.
            adapter.setNewData(entity.getEntity());
        } else {
            adapter.addData(entity.getEntity());
        }
        // Ends both the refresh and load-more indicators, whichever one started this request.
        applyResult();
        // Reverses onDataEmpty in case an earlier load came back empty.
        classEmptyLayout.setVisibility(View.GONE);
        classMyRefresh.setVisibility(View.VISIBLE);
    }
    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_my_list;
    }
    @Override
    protected int injectTarget() {
        return R.id.class_my_layout;
    }
    @Override
    protected void doRetry() {
        getNewData();
    }
    @Override
    public void applyResult() {
        classMyRefresh.endRefreshing();
        classMyRefresh.endLoadingMore();
    }
    private void getNewData() {
        // This reset is what makes the next showDataSuccess replace the list rather than append to
        // it.
        currentPage = 1;
        presenter.getMyClassList(currentPage);
    }
    @Override
    public void updateEvent() {
        getNewData();
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getNewData();
        isLoadMore = false;
    }
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;
        }
        // Advances before the request, e.g. page 1 becomes 2 and its result is appended; returning
        // true keeps the load-more indicator running until applyResult ends it.
        currentPage++;
        presenter.getMyClassList(currentPage);
        return true;
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's item at the tapped position is cast to the entity type; the id is passed
        // on as a string and the large mobile image URL as the head image.
        ClassAllEntity.EntityBean entityBean = (ClassAllEntity.EntityBean) adapter.getItem(position);
        startActivity(ClassDetailsActivity.class, BundleFactory.builder()
                .putData(Constant.CLASS_ID_KEY, String.valueOf(entityBean.getId()))
                .putData(Constant.CLASS_NAME, entityBean.getClassName())
                .putData(Constant.IS_ADD_CLASS, entityBean.isJoined())
                .putData(Constant.USER_HEAD_URL, entityBean.getImageMap().getMobileUrlMap().getLarge())
                .end());
    }
    @Override
    public void onDataEmpty(String msg) {
        // Hides the list, shows the empty panel and displays msg in classNickName.
        classMyRefresh.setVisibility(View.GONE);
        classEmptyLayout.setVisibility(View.VISIBLE);
        classNickName.setText(msg);
    }
}
