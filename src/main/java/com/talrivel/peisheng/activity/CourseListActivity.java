/*
 * Shows a paged, pull-to-refresh list of courses for one subject, and lets the user change the
 * subject, the sort order and the filters through three header popups. Every query goes through
 * courseListPresenter.getCourseListData with the current page, order, year, type and subject
 * fields. Results come back to showDataSuccess, which appends them, or to applyResult or
 * showDataError. Any change of query runs getCourseAgain, which resets the page to 1 and empties
 * the list first, while a pull-up asks for the next page with the same options. currentClick
 * records which header popup was opened, so the shared dismiss listener restores the right arrow
 * and label.
 */
package com.talrivel.peisheng.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.adapter.CourseListAdapter;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.contract.CourseListContract;
import com.talrivel.peisheng.entity.ClassAllEntity;
import com.talrivel.peisheng.entity.CourseListEntity;
import com.talrivel.peisheng.entity.TopicCommentEntity;
import com.talrivel.peisheng.entity.VocationalEntity;
import com.talrivel.peisheng.presenter.CourseListPresenter;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.RefreshUtil;
import com.talrivel.peisheng.util.ToastUtil;
import com.talrivel.peisheng.widget.ClassificationPop;
import com.talrivel.peisheng.widget.FilterPop;
import com.talrivel.peisheng.widget.SortPop;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 课程列表页面
 */


public class CourseListActivity extends BaseActivity<CourseListPresenter, CourseListEntity> implements CourseListContract.View
        , BGARefreshLayout.BGARefreshLayoutDelegate, SortPop.OnSortClickListener, FilterPop.OnFilterOKClickListener,
        ClassificationPop.OnSubjectItemClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.courseList_title_back)
    ImageView courseListTitleBack;
    @BindView(R.id.courseList_recyclerView)
    RecyclerView courseListRecyclerView;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    @BindView(R.id.classification_text)
    TextView classificationText;
    @BindView(R.id.classification_image)
    ImageView classificationImage;
    @BindView(R.id.classification_layout)
    LinearLayout classificationLayout;
    @BindView(R.id.sort_text)
    TextView sortText;
    @BindView(R.id.sort_image)
    ImageView sortImage;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.filter_text)
    TextView filterText;
    @BindView(R.id.filter_image)
    ImageView filterImage;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.classification_title)
    LinearLayout classificationTitle;
    @BindView(R.id.courseList_title_bottom_line)
    TextView courseListTitleBottomLine;
    @BindView(R.id.courseList_subjectName)
    TextView courseTitleName;

    /**
     * Order, year and type options for the query; null means no such option. getCourseAgain and
     * load-more pass all four on every getCourseListData call.
     */
    private String updateTimeOrderBy;
    private String priceOrderBy;
    private String currentYear;
    private String courseTypeKey;
    private SortPop sortPop;
    /**
     * Stays null until showVocationData builds it, and onViewClicked checks this before showing
     * it.
     */
    private ClassificationPop classificationPop;
    private FilterPop filterPop;
    private View footView;
    private CourseListPresenter courseListPresenter;
    /**
     * Backing list for the adapter: showDataSuccess appends to it and getCourseAgain empties it.
     */
    private List<CourseListEntity.EntityBean> courseListDatas;
    private CourseListAdapter courseListAdapter;
    /**
     * Page number sent with each request, starting at 1. Load-more raises it and showDataError
     * lowers it again when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Set to true by applyResult. While true, load-more is refused until a new query (a
     * pull-to-refresh, sort, filter or subject) clears it.
     */
    private boolean isLoadMore;
    /**
     * Built once in initView and reused each time a popup opens or closes, so the arrow turns
     * 0→180 and back.
     */
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;
    /**
     * Which header popup was opened last: 1 is classification, 2 is sort, 3 is filter, 0 is none.
     * onDismissListener reads it.
     */
    private int currentClick = 0;
    /**
     * Passed in through the intent and may be null.
     */
    private List<VocationalEntity.EntityBean> datas;
    /**
     * Subject id sent with every query. It is read from the intent, giving 0 when the extra is
     * absent, and onSubjectItemClick replaces it.
     */
    private int courseId;
    /**
     * One Bundle is reused for every item click, and its keys are overwritten each time.
     */
    private Bundle bundle;
    private String subjectName;
    /**
     * Latest page of results. It becomes non-null once any page has loaded, and the sort and
     * filter buttons need that.
     */
    private List<CourseListEntity.EntityBean> entity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_list_stateView);
    }


    @Override
    protected void reloadActivity() {
        // Asks again for the current page using only the subject id, with null order, year and
        // type arguments.
        courseListPresenter.getCourseListData(String.valueOf(currentPage), null, null, null, String.valueOf(courseId), null, null);
    }

    @Override
    public CourseListPresenter getPresenter() {
        // courseListPresenter is only assigned here, and initView and initData both use it, so
        // this must run before them.
        courseListPresenter = new CourseListPresenter(this);
        return courseListPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(CourseListActivity.this, getResources().getColor(R.color.col_b5b5b5));
        courseListPresenter.attachView(this, this);
        // The loading view stays up until a result arrives, and both arrow animations are built
        // before any popup can open.
        showLoadingView();
        buildShowArrowAnima();
        buildDismissArrowAnima();
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshViewHolder);
        // Pull-down and pull-up both report back to this activity through the delegate callbacks.
        courseListRefresh.setDelegate(this);
        courseListRecyclerView.setHasFixedSize(true);
        courseListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected void initData() {
        // Created before the adapter, so the list handed to the adapter is the same one
        // showDataSuccess appends to; any earlier entries are cleared.
        if (courseListDatas == null) {
            courseListDatas = new ArrayList<>();
        }
        if (courseListDatas.size() > 0) {
            courseListDatas.clear();
        }
        bundle = new Bundle();
        // Read before the first request because it fills the subject argument; a missing extra
        // gives 0.
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        subjectName = getIntent().getStringExtra(Constant.COURSE_NAME);
        courseListPresenter.getCourseListData(String.valueOf(currentPage), null, null, null, String.valueOf(courseId), null, null);
        datas = (List<VocationalEntity.EntityBean>) getIntent().getSerializableExtra(Constant.VOCATIONKEY);
        // Loads the subjects for the classification popup, which stays null until showVocationData
        // runs.
        courseListPresenter.getVocationData();
        sortPop = new SortPop(this);
        // All three popups share one dismiss listener, and that listener depends on currentClick.
        sortPop.setOnDismissListener(onDismissListener);
        sortPop.setOnSortClickListener(this);
        filterPop = new FilterPop(this);
        filterPop.setOnDismissListener(onDismissListener);
        filterPop.setOnFilterOKClickListener(this);
        courseListAdapter = new CourseListAdapter(R.layout.item_recommend_course, courseListDatas);
        courseListAdapter.setOnItemClickListener(this);
        courseListAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // Items animate only the first time they appear.
        courseListAdapter.isFirstOnly(true);
        courseListRecyclerView.setAdapter(courseListAdapter);

    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void showDataSuccess(CourseListEntity entity) {
        // Keeps the page for the null checks in onViewClicked, then appends it to the shown list.
        // Appending gives the right rows only because getCourseAgain empties the list before each
        // new query.
        this.entity = entity.getEntity();
        courseListDatas.addAll(this.entity);
        courseListAdapter.notifyDataSetChanged();
        // Both indicators end here because this one callback answers refreshes and load-mores
        // alike.
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    /**
     * 获取底部footView视图
     *
     * @return footView
     */
    private View getFooterView() {
        // Inflated against the RecyclerView's parent without attaching to it, so its layout params
        // come from that parent.
        footView = getLayoutInflater().inflate(R.layout.footview, (ViewGroup) courseListRecyclerView.getParent(), false);
        return footView;
    }

    @Override
    public void showDataError(String error) {
        ToastUtil.showShort(error);
        // A refused later page is asked for again by the next load-more.
        if (currentPage > 1) {
            currentPage--;
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }


    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // getCourseAgain asks for page 1 again and opens load-more.
        getCourseAgain();
    }


    /**
     * 上拉加载
     *
     * @param refreshLayout
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout that no loading started, so it shows no loading
        // footer.
        if (isLoadMore) {
            return false;
        }
        // For example, after page 1 the next pull-up sends page 2 with the same order, year and
        // type as the last query.
        currentPage += 1;
        courseListPresenter.getCourseListData(String.valueOf(currentPage), priceOrderBy, updateTimeOrderBy, null, String.valueOf(courseId), currentYear, courseTypeKey);
        return true;
    }

    private void buildShowArrowAnima() {
        if (showArrowAnima != null) {
            return;
        }

        // Turns the arrow 180 degrees around its own centre in 450 ms. fillAfter keeps it turned
        // once the animation ends.
        showArrowAnima = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }

        // Mirror of the show animation: it turns the arrow from 180 back to 0.
        dismissArrowAnima = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    /**
     * 开启箭头下拉动画
     *
     * @param arrow
     */
    private void startShowArrowAnima(ImageView arrow, TextView textView) {
        if (arrow == null) {
            return;
        }
        // Clears any running rotation before starting the new one. It also gives the label the
        // highlight colour and the arrow a highlighted drawable, and onDismiss puts both back.
        arrow.clearAnimation();
        arrow.startAnimation(showArrowAnima);
        textView.setTextColor(getResources().getColor(R.color.col_3e83e5));
        arrow.setBackgroundResource(R.drawable.down_arrow_bule);

    }

    private void startDismissArrowAnima(ImageView arrow) {
        if (arrow == null) {
            return;
        }
        arrow.clearAnimation();
        arrow.startAnimation(dismissArrowAnima);
    }

    /**
     * 弹窗隐藏
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            // Turns back the arrow of the popup recorded in currentClick; when it is 0, nothing
            // happens.
            if (currentClick == 1) {
                startDismissArrowAnima(classificationImage);
            } else if (currentClick == 2) {
                startDismissArrowAnima(sortImage);
            } else if (currentClick == 3) {
                startDismissArrowAnima(filterImage);
            }
            // Leaves the decision to dismiss with the base implementation.
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            // Restores the normal label colour and the arrow drawable that startShowArrowAnima
            // replaced.
            if (currentClick == 1) {
                classificationText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                classificationImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 2) {
                sortText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                sortImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 3) {
                filterText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                filterImage.setBackgroundResource(R.drawable.down_arrow);
            }
        }
    };

    @OnClick({R.id.courseList_title_back, R.id.classification_layout, R.id.sort_layout, R.id.filter_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.courseList_title_back:
                finish();
                break;
            case R.id.classification_layout:
                // The popup is built from the server's vocations; until they load, only a toast.
                if (classificationPop != null) {
                    // Set before showing the popup so the dismiss listener knows which header to
                    // restore. The arrow turns only when the popup is not already open.
                    currentClick = 1;
                    if (!classificationPop.isShowing()) {
                        startShowArrowAnima(classificationImage, classificationText);
                    }
                    classificationPop.showPopupWindow(courseListTitleBottomLine);
                } else {
                    showShortToast("请检查网络并重试");
                }
                break;
            case R.id.sort_layout:
                // Sort and filter need at least one loaded page of results.
                if (entity != null) {

                    currentClick = 2;
                    if (!sortPop.isShowing()) {
                        startShowArrowAnima(sortImage, sortText);
                    }
                    sortPop.showPopupWindow(courseListTitleBottomLine);
                } else {
                    showShortToast("请检查网络并重试");
                }
                break;
            case R.id.filter_layout:
                if (entity != null) {
                    currentClick = 3;
                    if (!filterPop.isShowing()) {
                        startShowArrowAnima(filterImage, filterText);
                    }
                    filterPop.showPopupWindow(courseListTitleBottomLine);

                } else {
                    showShortToast("请检查网络并重试");
                }
                break;
        }
    }

    @Override
    public void unRegisterSomething() {
        // Clears the popup marker, so a later dismiss changes no header.
        currentClick = 0;
    }

    @Override
    public void onAddClassSuccess(TopicCommentEntity entity) {

    }

    @Override
    public void showClassListData(ClassAllEntity entity) {

    }

    /**
     * 数据排序
     *
     * @param sortType
     */
    @Override
    public void onSortClick(int sortType) {
        // Each case sets only one of the two order fields and the other keeps any earlier value,
        // so a time order and a price order can be sent together. Any other sortType does nothing.
        switch (sortType) {
            case 1:
                sortText.setText(getResources().getString(R.string.sort1));
                updateTimeOrderBy = Constant.ASCENDINGBYTIME;
                getCourseAgain();
                break;
            case 2:
                sortText.setText(getResources().getString(R.string.sort2));
                updateTimeOrderBy = Constant.DESCENDINGBYTIME;
                getCourseAgain();
                break;
            case 3:
                sortText.setText(getResources().getString(R.string.sort4));
                priceOrderBy = Constant.DESCENDINGBYPRICE;
                getCourseAgain();
                break;
            case 4:
                sortText.setText(getResources().getString(R.string.sort3));
                priceOrderBy = Constant.ASCENDINGBYPRICE;
                getCourseAgain();
                break;
        }
    }

    /**
     * 数据筛选
     *
     * @param selectType
     * @param filterDateTxt
     */
    @Override
    public void onFilterOKClick(String selectType, String filterDateTxt) {
        Log.i("zq", "selectType" + selectType + "-----" + filterDateTxt);
        //选择课程类型
        if (selectType.equals(getResources().getString(R.string.all_course))) {
            // The all-courses label or an empty string clears the type filter; any other text is
            // sent as the type key.
            courseTypeKey = null;
        } else if (TextUtils.isEmpty(selectType)) {
            courseTypeKey = null;
        } else {
            courseTypeKey = selectType;
        }
        //选择课程年份
        if (filterDateTxt.equals(getResources().getString(R.string.all_course))) {
            // The year follows the same rule as the type.
            currentYear = null;
        } else if (TextUtils.isEmpty(filterDateTxt)) {
            currentYear = null;
        } else {
            currentYear = filterDateTxt;
        }
        // A filter change keeps the current sort order and subject.
        getCourseAgain();
    }

    /**
     * @param vocationalId 科目ID
     * @param bean
     */
    @Override
    public void onSubjectItemClick(int vocationalId, String bean) {
        // A new subject starts a query without sort or filter options, for page 1 and the pages
        // after it.
        courseId = vocationalId;
        // The label goes back to the default sort text, to match the cleared order fields.
        sortText.setText(getResources().getString(R.string.sort));
        updateTimeOrderBy = priceOrderBy = currentYear = courseTypeKey = null;
        getCourseAgain();
    }

    /**
     * 重新加载数据
     */
    private void getCourseAgain() {
        // Cleared before the request so the appending showDataSuccess starts from an empty list,
        // and a new query starts from the first page with load-more open again.
        currentPage = 1;
        isLoadMore = false;
        if (courseListDatas != null) {
            courseListDatas.clear();
        }
        // Sends the options as they now stand; the reply arrives in showDataSuccess or
        // showDataError.
        courseListPresenter.getCourseListData(String.valueOf(currentPage), priceOrderBy, updateTimeOrderBy, null, String.valueOf(courseId), currentYear, courseTypeKey);
    }

    /**
     * 课程列表item的点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so it points at the row that was tapped.
        List<CourseListEntity.EntityBean> data = adapter.getData();
        int id = data.get(position).getId();
        String courseTypeKey = data.get(position).getCourseTypeKey();
        // Passes the id, type key, large mobile image URL and name to the detail screen.
        bundle.putInt(Constant.COURSEID, id);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseTypeKey);
        bundle.putString(Constant.COURSE_IMG_KEY, data.get(position).getImageMap().getMobileUrlMap().getLarge());
        bundle.putString(Constant.COURSE_NAME, data.get(position).getCourseName());
        startActivity(CourseDetailAliyunActivity.class, bundle);
    }

    /**
     * 构建科目分类弹窗，首项为“全部”
     *
     * @param entity
     */
    @Override
    public void showVocationData(VocationalEntity entity) {
        // The extra first entry has one child, named 全部, with id 0, the same value courseId has
        // when the intent gives no id. The server's subjects follow in their own order.
        List<VocationalEntity.EntityBean> vocationList = new ArrayList<>();
        VocationalEntity.EntityBean entityBean = new VocationalEntity.EntityBean();
        entityBean.setSubjectName("全部");
        List<VocationalEntity.EntityBean.ChildSubjectListBean> childSubjectListBeans = new ArrayList<>();
        VocationalEntity.EntityBean.ChildSubjectListBean bean = new VocationalEntity.EntityBean.ChildSubjectListBean();
        bean.setSubjectName("全部");
        bean.setId(0);
        childSubjectListBeans.add(bean);
        entityBean.setChildSubjectList(childSubjectListBeans);
        vocationList.add(entityBean);
        for (int i = 0; i < entity.getEntity().size(); i++) {
            vocationList.add(entity.getEntity().get(i));
        }
        // Each result replaces the popup with a new one, wired to the shared dismiss listener and
        // to onSubjectItemClick.
        classificationPop = new ClassificationPop(this, vocationList);
        classificationPop.setOnDismissListener(onDismissListener);
        classificationPop.setOnSubjectItemClickListener(this);

    }

}
