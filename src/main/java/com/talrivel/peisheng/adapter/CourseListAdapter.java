/*
 * Binds each course-list entry through RecommendCourselAdapter.bindCourse, so these rows share
 * that method's picture, name, price and learner-count view ids.
 */
package com.talrivel.peisheng.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.peisheng.entity.CourseListEntity;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseListEntity.EntityBean, BaseViewHolder> {

    public CourseListAdapter(int layoutResId, List<CourseListEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListEntity.EntityBean item) {
        RecommendCourselAdapter.bindCourse(helper, item);
    }
}
