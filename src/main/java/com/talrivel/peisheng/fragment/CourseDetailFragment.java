/*
 * Loads one course's introduction for the course id in the bundle and the local user id.
 * showCourseDetailData fills the text views, then posts events in a fixed order. The bought flag
 * (1101) always goes out, the order message (1102) only when the course is bought, and the share
 * data (120) last. The share data is posted sticky, so a subscriber that registers later still
 * receives it. doRetry repeats the whole load from the fragment arguments.
 */
package com.talrivel.peisheng.fragment;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.talrivel.peisheng.R;
import com.talrivel.peisheng.base.BaseFragment;
import com.talrivel.peisheng.contract.CourseDetailContract;
import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.entity.CourseDetailToOtherMessage;
import com.talrivel.peisheng.entity.CourseFrgToAcMessage;
import com.talrivel.peisheng.entity.PlayInfoEntity;
import com.talrivel.peisheng.presenter.CourseDetailPresenter;
import com.talrivel.peisheng.util.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * The course introduction tab. It tells the course page whether the course is bought (Message
 * 1101, and CourseFrgToAcMessage 1102 with the order) and what to share (sticky 120).
 */
public class CourseDetailFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {
    private CourseDetailPresenter presenter;

    @Override
    public CourseDetailPresenter getPresenter() {
        presenter = new CourseDetailPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_detail;
    }

    @Override
    protected int injectTarget() {
        return R.id.course_detail_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle bundle) {
        presenter.attachView(this, getActivity());
        // bundle must be non-null here and hold COURSEID.
        presenter.getCourseDetail(String.valueOf(bundle.getInt(Constant.COURSEID)), String.valueOf(localUserId));
    }

    /**
     * The id must name a TextView in the inflated layout, or the cast fails.
     */
    private void setText(int id, String text) {
        ((TextView) rootView.findViewById(id)).setText(text);
    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity entity) {
        CourseDetailEntity.DetailEntity.EntityBean course = entity.getEntity();
        setText(R.id.detail_course_name, course.getCourseName());
        setText(R.id.detail_teacher, "讲师: " + course.getTeacherName());
        // A bought course shows "已购买" instead of a price; an unbought course at 99 shows "¥99".
        setText(R.id.detail_price, course.isBuy() ? "已购买" : "¥" + course.getPrice());
        setText(R.id.detail_study_num, course.getStudyNum() + "人在学");
        setText(R.id.detail_summary, course.getSummary());
        Message isBuy = new Message();
        isBuy.what = 1101;
        // obj carries the flag as a boxed Boolean, which receivers must cast back.
        isBuy.obj = course.isBuy();
        EventBus.getDefault().post(isBuy);
        if (course.isBuy()) {
            CourseFrgToAcMessage bought = new CourseFrgToAcMessage();
            bought.what = 1102;
            bought.orderNo = course.getOrderNo();
            bought.teacherId = course.getTeacherId();
            EventBus.getDefault().post(bought);
        }
        CourseDetailToOtherMessage share = new CourseDetailToOtherMessage();
        share.what = 120;
        share.shareUrl = course.getShareUrl();
        share.courseName = course.getCourseName();
        share.courseDes = course.getSummary();
        // Only a missing image map is checked; if the map exists, its mobile URL map must be
        // non-null too.
        share.courseImageUrl = course.getImageMap() == null ? null : course.getImageMap().getMobileUrlMap().getLarge();
        share.orderNo = course.getOrderNo();
        // Sticky events stay stored and replace the previous one of the same class, so the latest
        // course's share data wins.
        EventBus.getDefault().postSticky(share);
    }

    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity entity) {
    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity entity) {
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
    protected void doRetry() {
        initData(getArguments());
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }
}
