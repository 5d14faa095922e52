/*
 * Shows the user's courses through RecommendCourselAdapter.bindCourse. An entry without a course
 * gets only an invalid-course notice in its name view.
 */
package com.talrivel.peisheng.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.peisheng.entity.MyCourseEntity;

import java.util.List;

public class MyCourseAdapter extends BaseQuickAdapter<MyCourseEntity.EntityBean, BaseViewHolder> {

    public MyCourseAdapter(int layoutResId, List<MyCourseEntity.EntityBean> data, Context context) {
        super(layoutResId, data);
        // Stores the caller's context in the base adapter's protected mContext field.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseEntity.EntityBean item) {
        if (item.getCourse() != null) {
            RecommendCourselAdapter.bindCourse(helper, item.getCourse());
        } else {
            helper.setText(com.talrivel.peisheng.R.id.course_name, "该课程为无效课程!");
        }
    }
}
