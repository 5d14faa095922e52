/*
 * Lists income entries: course name and user name in one view, the income with a plus sign and
 * yuan prefix, and the creation time as given.
 */
package com.talrivel.peisheng.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.entity.InComeListEntity;

import java.util.List;

public class TotalIncomeCenterAdapter extends BaseQuickAdapter<InComeListEntity.EntityBean, BaseViewHolder> {

    public TotalIncomeCenterAdapter(int layoutResId, List<InComeListEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InComeListEntity.EntityBean item) {
        helper.setText(R.id.income_course_name, item.getCourseName() + "  " + item.getUserName())
                .setText(R.id.income_price, "+¥" + item.getIncome())
                .setText(R.id.income_time, item.getCreateTime());
    }
}
