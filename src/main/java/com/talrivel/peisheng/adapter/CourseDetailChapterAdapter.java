/*
 * Lists a package's courses by name and colors the row at the marked position differently. A tap
 * tells the listener the row's position and whether that row is the marked one.
 */
package com.talrivel.peisheng.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.entity.CourseDetailEntity;

import java.util.List;

/**
 * The strip of a package's courses; the chosen one is marked.
 */
public class CourseDetailChapterAdapter extends BaseQuickAdapter<CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean, BaseViewHolder> {
    /**
     * Row drawn as chosen. It is 0 until setPosition runs, so the first row starts marked.
     * Changing it does not rebind rows, so colors change only when rows are bound again.
     */
    private int position;
    private myOnItemClickListener listener;

    public CourseDetailChapterAdapter(int layoutResId, List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean item) {
        int index = helper.getAdapterPosition();
        helper.setText(R.id.chapter_course_name, item.getCourse().getCourseName())
                .setTextColor(R.id.chapter_course_name, index == position ? Color.parseColor("#3E83E5") : Color.parseColor("#2B333B"));
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // show is 1 when the tapped row is the marked one and 0 otherwise. index is the
                // position captured when the row was bound.
                listener.onclick(index, index == position ? 1 : 0);
            }
        });
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setontienclicklistener(myOnItemClickListener listener) {
        this.listener = listener;
    }

    public interface myOnItemClickListener {
        void onclick(int position, int show);
    }
}
