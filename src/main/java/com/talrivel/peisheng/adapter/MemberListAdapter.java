/*
 * Shows membership plans with name, length in days, price and a checkbox. The checkbox state comes
 * only from the item's check flag and no listener is wired, so a new selection means updating the
 * items and rebinding.
 */
package com.talrivel.peisheng.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.entity.UserMemberListEntity;

import java.util.List;

public class MemberListAdapter extends BaseQuickAdapter<UserMemberListEntity.EntityBean, BaseViewHolder> {

    public MemberListAdapter(int layoutResId, List<UserMemberListEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMemberListEntity.EntityBean item) {
        // Example: name VIP, 30 days and price 99 give "VIP (30天)" and "¥99".
        helper.setText(R.id.member_name, item.getMemberName() + " (" + item.getDays() + "天)")
                .setText(R.id.member_price, "¥" + item.getPrice());
        ((CheckBox) helper.getView(R.id.member_check)).setChecked(item.isCheck());
    }
}
