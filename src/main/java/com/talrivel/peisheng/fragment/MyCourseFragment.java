/*
 * Shows either the signed-in user's paged list of courses or, for the default anonymous user id, a
 * list of recommended courses, and swaps the RecyclerView's adapter between the two. initView
 * builds both adapters and the header, and initData attaches the presenter and asks it for one
 * list or the other. The presenter then answers through showDataSuccess, showDataError,
 * applyResult or recommendCourseEntity, which fill the adapters and end the refresh spinners.
 * currentPage and isLoadMore, shared by refresh, load-more and the callbacks, decide whether a
 * page replaces the list or is appended to it, and whether more pages may be requested. Item and
 * header clicks open other screens through one reused Bundle.
 */
package com.talrivel.peisheng.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.activity.CourseDetailAliyunActivity;
import com.talrivel.peisheng.activity.CourseListActivity;
import com.talrivel.peisheng.activity.LoginActivity;
import com.talrivel.peisheng.adapter.MyCourseAdapter;
import com.talrivel.peisheng.adapter.RecommendCourselAdapter;
import com.talrivel.peisheng.base.BaseFragment;
import com.talrivel.peisheng.contract.MyCourseContract;
import com.talrivel.peisheng.entity.MyCourseEntity;
import com.talrivel.peisheng.entity.RecommendEntity;
import com.talrivel.peisheng.presenter.MyCoursePresenter;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.PreferencesUtils;
import com.talrivel.peisheng.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 */
public class MyCourseFragment extends BaseFragment<MyCoursePresenter, MyCourseEntity> implements MyCourseContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Both bound views are set by MyCourseFragment_ViewBinding.
     */
    @BindView(R.id.mycourse_recycler)
    RecyclerView mycourseRecycler;
    @BindView(R.id.mycourse_refresh)
    BGARefreshLayout mycourseRefresh;
    //课程集合
    private List<MyCourseEntity.EntityBean> mCourseDatas;
    //单例Fragment
    private static MyCourseFragment instance;
    //页码
    private int currentPage = 1;
    //presenter
    private MyCoursePresenter myCoursePresenter;
    /**
     * Holds the signed-in user's courses, backed by mCourseDatas, and is set on the recycler by
     * initData.
     */
    private MyCourseAdapter myCourseAdapter;
    /**
     * Holds the recommended courses, backed by mRecommnedDatas, and is the only adapter that gets
     * headView.
     */
    private RecommendCourselAdapter recommendAdapter;
    /**
     * Inflated once in getHeaderView, and it carries the two links that onClick handles.
     */
    private View headView;
    private TextView mycourseChooseBuy;
    private TextView moreCourse;
    //是否为首次进入
    private boolean isFirst;
    /**
     * Created once in initView and reused by every navigation from this fragment, so each put
     * overwrites the value left under the same key by an earlier click.
     */
    private Bundle bundle;
    //是否允许加载更多
    private boolean isLoadMore;
    private List<RecommendEntity.RecommendCourseEntity.EntityBean.CourseMapListBean> mRecommnedDatas;
    /**
     * The argument of the last initData call, kept so that onResume can rerun initData with it.
     */
    private Bundle firstBundle;


    /**
     * 返回单例Fragment
     *
     * @return MyCourseFragment
     */
    public static MyCourseFragment getInstance() {
        // The class lock makes the null check and the creation one step, so concurrent callers all
        // receive the same single instance.
        synchronized (MyCourseFragment.class) {
            if (instance == null) {
                instance = new MyCourseFragment();
            }
        }

        return instance;

    }

    /**
     * Left empty because initData picks and sets the adapter each time it runs.
     */
    @Override
    public void setAdapter() {
    }


    @Override
    protected void doRetry() {
        // A retry requests the purchased-course page that is current at that moment.
        myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
    }

    @Override
    public MyCoursePresenter getPresenter() {
        // Each call builds a new presenter and replaces the field, and initData and the refresh
        // callbacks use whichever instance was stored last.
        myCoursePresenter = new MyCoursePresenter(getActivity());
        return myCoursePresenter;
    }

    @Override
    protected int injectTarget() {
        return R.id.mycourse_refresh;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mycourse;
    }

    @Override
    protected void initView() {
        // Stays true until the first onPause, so onResume does not reload until the fragment has
        // been paused at least once.
        isFirst = true;
        bundle = new Bundle();
        //刷新控件初始化
        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        mycourseRefresh.setRefreshViewHolder(refreshHolder);
        mycourseRefresh.setDelegate(this);
        //recycler初始化
        mycourseRecycler.setHasFixedSize(true);
        //设置线性布局
        mycourseRecycler.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper
                .VERTICAL, false));
        initHead();
        //普通recycler
        if (mCourseDatas == null) {
            mCourseDatas = new ArrayList<>();
        }
        // Both adapters inflate the same item_recommend_course row layout.
        myCourseAdapter = new MyCourseAdapter(R.layout.item_recommend_course, mCourseDatas, getContext());
        myCourseAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        myCourseAdapter.isFirstOnly(false);
        // isFirstOnly(false) replays the load animation whenever an item appears again, while the
        // first three items are never animated.
        myCourseAdapter.setNotDoAnimationCount(3);
        myCourseAdapter.setOnItemClickListener(this);
        //推荐recycler
        if (mRecommnedDatas == null) {
            mRecommnedDatas = new ArrayList<>();
        }
        recommendAdapter = new RecommendCourselAdapter(R.layout.item_recommend_course, mRecommnedDatas);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The click reads its values from the adapter's current data, so it shows whatever
                // recommendCourseEntity loaded last.
                List<RecommendEntity.RecommendCourseEntity.EntityBean.CourseMapListBean> data = adapter.getData();
                //放入课程id
                bundle.putInt(Constant.COURSEID, data.get(i).getId());
                //放入课程类型
                bundle.putString(Constant.COURSE_TYPE_KEY, data.get(i).getCourseTypeKey());
                //放入课程图片
                bundle.putString(Constant.COURSE_IMG_KEY, data.get(i).getImageMap().getMobileUrlMap().getLarge());
                //放入课程名称
                bundle.putString(Constant.COURSE_NAME, data.get(i).getCourseName());
                //跳转至课程详情
                startActivity(CourseDetailAliyunActivity.class, bundle);
            }
        });
        //加入头部
        recommendAdapter.addHeaderView(headView);
        //动画初始化
        recommendAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        recommendAdapter.isFirstOnly(false);
        recommendAdapter.setNotDoAnimationCount(3);

    }


    /**
     * 生命周期方法
     */
    @Override
    public void onPause() {
        super.onPause();
        // After any pause, the next onResume reloads the data.
        isFirst = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment comes back after a pause, for example returning from
        // course detail refreshes the purchased list from page 1.
        if (!isFirst) {
            initData(firstBundle);
        }
    }


    @Override
    protected void initData(Bundle bundle) {
        firstBundle = bundle;
        // The view is attached again on every call, including reloads from onResume.
        myCoursePresenter.attachView(this, getActivity());
        //获取本地用户id
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        // The default user id marks an anonymous user, who sees only recommendations, with
        // pull-down refresh turned off. Load-more is also refused for this user by
        // onBGARefreshLayoutBeginLoadingMore.
        if (localUserId == Constant.USERDEFAULTID) {
            //匿名用户直接获取推荐课程
            mycourseRecycler.setAdapter(recommendAdapter);
            mycourseRefresh.setPullDownRefreshEnable(false);
            isLoadMore = false;
            myCoursePresenter.getRecommendCourseList();
        } else {
            //发起请求
            mycourseRecycler.setAdapter(myCourseAdapter);
            // A reload starts again from page 1, so showDataSuccess replaces the list.
            currentPage = 1;
            isLoadMore = false;
            myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
        }
    }

    /**
     * 头部初始化
     */
    private void initHead() {
        // getHeaderView stores the header in headView and in the two TextView fields, so its
        // return value is not needed here.
        getHeaderView(this);
    }


    /**
     * 头部View
     *
     * @param listener 监听
     * @return view
     */
    private View getHeaderView(View.OnClickListener listener) {
        // Passing the recycler's parent gives the header layout params, and attachToRoot false
        // leaves attaching it to the adapter.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_my_course, (ViewGroup) mycourseRecycler.getParent(), false);
        /*头部控件初始化*/
        mycourseChooseBuy = (TextView) headView.findViewById(R.id.mycourse_choose_buy);
        moreCourse = (TextView) headView.findViewById(R.id.course_recommend_more);
        /*设置监听*/
        moreCourse.setOnClickListener(listener);
        mycourseChooseBuy.setOnClickListener(listener);
        return headView;
    }


    /**
     * 刷新与加载更多
     *
     * @param refreshLayout 布局
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down returns to page 1, so showDataSuccess replaces the list, and clearing
        // isLoadMore allows load-more again.
        currentPage = 1;
        myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout that nothing more will load, so no loading
        // footer appears.
        if (localUserId == Constant.USERDEFAULTID) {
            return false;
        } else {
            if (isLoadMore) {
                return false;
            } else {
                // Moves to the next page before asking for it. For example, with page 1 shown,
                // currentPage becomes 2 and showDataSuccess appends the results rather than
                // replacing the list.
                currentPage++;
                myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
                return true;
            }

        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        List<MyCourseEntity.EntityBean> data = adapter.getData();
        // A purchased entry with no course cannot open its detail, so the user gets a toast
        // instead.
        if (data.get(i).getCourse() != null) {
            //放入课程id
            bundle.putInt(Constant.COURSEID, data.get(i).getCourse().getId());
            //放入课程类型
            bundle.putString(Constant.COURSE_TYPE_KEY, data.get(i).getCourse().getCourseTypeKey());
            //放入课程图片
            bundle.putString(Constant.COURSE_IMG_KEY, data.get(i).getCourse().getImageMap().getMobileUrlMap().getLarge());
            //放入课程名称
            bundle.putString(Constant.COURSE_NAME, data.get(i).getCourse().getCourseName());
            //放入订单编号
            bundle.putString(Constant.ORDER_NUM_KEY,data.get(i).getOrderNo());
            //跳转至课程详情
            startActivity(CourseDetailAliyunActivity.class, bundle);
        } else {
            showShortToast("该课程为无效课程!");
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //点击加载更多课程
            case R.id.course_recommend_more:
                // Course id 0 is put under COURSEID before CourseListActivity opens, replacing any
                // id left by an earlier item click.
                bundle.putInt(Constant.COURSEID, 0);
                startActivity(CourseListActivity.class, bundle);
                break;
            //选择购买课程
            case R.id.mycourse_choose_buy:
                // Buying needs a signed-in user, so the anonymous user is sent to LoginActivity
                // first.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);

                } else {
                    bundle.putInt(Constant.COURSEID, 0);
                    startActivity(CourseListActivity.class, bundle);
                }
                break;
        }

    }

    @Override
    public void showDataError(String errorMsg) {
        // When the error text equals Constant.REQ_RECOMMEND, it is a signal rather than a message
        // to show. The list switches to recommendations, and both refresh and load-more are
        // disabled.
        if (errorMsg.equals(Constant.REQ_RECOMMEND)) {
            mycourseRecycler.setAdapter(recommendAdapter);
            myCoursePresenter.getRecommendCourseList();
            //禁止下拉刷新
            mycourseRefresh.setPullDownRefreshEnable(false);
            //禁止加载更多
            isLoadMore = true;
        } else {
            showShortToast(errorMsg);
        }

    }

    @Override
    public void showDataSuccess(MyCourseEntity data) {
        // Turns pull-down back on, which the anonymous path and the recommendation fallback turn
        // off.
        mycourseRefresh.setPullDownRefreshEnable(true);
        // Removes headView from the purchased-course adapter when that adapter holds exactly one
        // header.
        if (myCourseAdapter.getHeaderLayoutCount() == 1) {
            myCourseAdapter.removeHeaderView(headView);
        }
        // Page 1 replaces the list, as after a refresh or initData. Any later page is appended, so
        // page 3 adds its entries below pages 1 and 2.
        if (currentPage == 1) {
            myCourseAdapter.setNewData(data.getEntity());
        } else {
            myCourseAdapter.addData(data.getEntity());
        }

        // Both states are ended whatever started the request, since the same callback serves
        // refresh and load-more.
        mycourseRefresh.endRefreshing();
        mycourseRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Once applyResult runs, further load-more requests are refused until a refresh or
        // initData resets isLoadMore.
        isLoadMore = true;
        mycourseRefresh.endRefreshing();
        mycourseRefresh.endLoadingMore();

    }

    @Override
    public void recommendCourseEntity(RecommendEntity.RecommendCourseEntity recommendCourseEntity) {
        // Each delivery replaces the whole recommended list with the entity's course map list.
        recommendAdapter.setNewData(recommendCourseEntity.getEntity().getCourseMapList());
    }
}
