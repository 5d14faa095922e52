/*
 * Binds recommended courses. Its static bindCourse also fills the rows of CourseListAdapter and
 * MyCourseAdapter, so every caller's layout must hold the same view ids and every item passed in
 * is a CourseBean.
 */
package com.talrivel.peisheng.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.entity.CourseBean;
import com.talrivel.peisheng.entity.RecommendEntity;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.UriUtils;

import java.util.List;

public class RecommendCourselAdapter extends BaseQuickAdapter<RecommendEntity.RecommendCourseEntity.EntityBean.CourseMapListBean, BaseViewHolder> {

    public RecommendCourselAdapter(int layoutResId, List<RecommendEntity.RecommendCourseEntity.EntityBean.CourseMapListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendEntity.RecommendCourseEntity.EntityBean.CourseMapListBean item) {
        bindCourse(helper, item);
    }

    /**
     * Fills an item_recommend_course row: picture, name, price and learners.
     */
    public static void bindCourse(BaseViewHolder helper, CourseBean course) {
        // Price and learner count are plain string joins: a price of 99 and 12 learners give ¥99
        // and 12人在学.
        helper.setText(R.id.course_name, course.getCourseName())
                .setText(R.id.course_price, "¥" + course.getPrice())
                .setText(R.id.course_study_num, course.getStudyNum() + "人在学");
        // With no image map the picture view keeps whatever it showed before. Otherwise the large
        // mobile URL is resolved against Constant.ONLINEPIC by UriUtils.getUri, and the mobile URL
        // map must then be present.
        if (course.getImageMap() != null) {
            ((SimpleDraweeView) helper.getView(R.id.course_img)).setImageURI(
                    UriUtils.getUri(Constant.ONLINEPIC, course.getImageMap().getMobileUrlMap().getLarge()));
        }
    }
}
