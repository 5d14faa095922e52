/*
 * Binds exam answer-card cells. Each cell shows the item's true index, in white text on
 * oval_line_blue_select once the item is finished, or in #3e83e5 text on oval_line_option_gray
 * otherwise.
 */
package com.talrivel.peisheng.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.exam.entity.ExamCardEntity;

import java.util.List;

public class CourseExamCardAdapter extends BaseQuickAdapter<ExamCardEntity, BaseViewHolder> {

    public CourseExamCardAdapter(@LayoutRes int layoutResId, @Nullable List<ExamCardEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCardEntity item) {
        // String.valueOf is needed because BaseViewHolder.setText with an int argument treats the
        // number as a string resource id.
        helper.setText(R.id.exma_card_option,String.valueOf(item.getTrueIndex()));
        // Both branches set the colour and the background, so a recycled cell always matches its
        // current item's finish state.
        if (item.isFinish()){
            helper.setTextColor(R.id.exma_card_option, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.exma_card_option,R.drawable.oval_line_blue_select);
        }else {
            helper.setTextColor(R.id.exma_card_option, Color.parseColor("#3e83e5"));
            helper.setBackgroundRes(R.id.exma_card_option,R.drawable.oval_line_option_gray);
        }
    }
}
