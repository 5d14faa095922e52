/*
 * Lists the comments for the course id taken from the fragment arguments, always requesting page
 * "1" with PAGE_SIZE rows. The load runs from initData, on every onResume, from doRetry, and when
 * an EventBus Message with what 24 arrives. Each result replaces the adapter's rows. initView
 * registers with EventBus once, and unRegisterSomething unregisters.
 */
package com.talrivel.peisheng.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talrivel.peisheng.R;
import com.talrivel.peisheng.adapter.CourseDetailFeedBackAdapter;
import com.talrivel.peisheng.base.BaseFragment;
import com.talrivel.peisheng.contract.CourseDetailContract;
import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.entity.PlayInfoEntity;
import com.talrivel.peisheng.presenter.CourseDetailPresenter;
import com.talrivel.peisheng.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The comments tab of a course, loaded again when the directory tells of a new lesson (Message 24)
 * and whenever it shows.
 */
public class CourseDetailFeedbackFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {
    /**
     * A string because the presenter takes every parameter as a string.
     */
    private static final String PAGE_SIZE = "20";
    private CourseDetailPresenter presenter;
    private CourseDetailFeedBackAdapter adapter;

    @Override
    public CourseDetailPresenter getPresenter() {
        presenter = new CourseDetailPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_feedback;
    }

    @Override
    protected int injectTarget() {
        return R.id.feedback_layout;
    }

    @Override
    protected void initView() {
        adapter = new CourseDetailFeedBackAdapter(R.layout.item_feedback, new ArrayList<>(), getContext());
        RecyclerView list = rootView.findViewById(R.id.feedback_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // EventBus throws if a subscriber registers twice, so registration is skipped when it is
        // already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        presenter.attachView(this, getActivity());
        loadComments();
    }

    private void loadComments() {
        // getArguments must hold COURSEID; getInt returns 0 when the key is absent.
        presenter.getCourseComment(String.valueOf(getArguments().getInt(Constant.COURSEID)), "1", PAGE_SIZE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume as well as in initData, so comments posted elsewhere appear on
        // return.
        loadComments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFeedBack(Message message) {
        if (message.what == 24) {
            loadComments();
        }
    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity entity) {
        adapter.setNewData(entity.getEntity().getCommentMapList());
    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity entity) {
    }

    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity entity) {
    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity entity) {
    }

    @Override
    public void showDataSuccess(CourseDetailEntity data) {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void unRegisterSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void doRetry() {
        loadComments();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }
}
