/*
 * Lists the promoters under the current user, one row each, showing nickname and mobile number
 * joined by two spaces, and the creation time.
 */
package com.talrivel.peisheng.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.entity.SubordinatePromoterEntity;

import java.util.List;

public class SubordinatePromoterAdapter extends BaseQuickAdapter<SubordinatePromoterEntity.EntityBean.AgentUserListBean, BaseViewHolder> {

    public SubordinatePromoterAdapter(int layoutResId, List<SubordinatePromoterEntity.EntityBean.AgentUserListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubordinatePromoterEntity.EntityBean.AgentUserListBean item) {
        // The creation time is shown exactly as the entity holds it; no formatting happens here.
        helper.setText(R.id.subord_name, item.getNickName() + "  " + item.getMobile())
                .setText(R.id.subord_time, item.getCreateTime());
    }
}
