/*
 * Lists the coupons offered when an order is submitted, each with its title and a spending rule
 * built from the coupon's limit and amount.
 */
package com.talrivel.peisheng.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.entity.SubmitOrderEntity;

import java.util.List;

public class OrderCouponAdapter extends BaseQuickAdapter<SubmitOrderEntity.EntityBean.CouponCodeListBean, BaseViewHolder> {

    public OrderCouponAdapter(int layoutResId, List<SubmitOrderEntity.EntityBean.CouponCodeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitOrderEntity.EntityBean.CouponCodeListBean item) {
        // The rule reads 满 limit 减 amount, so a limit of 100 and an amount of 20 give 满100减20.
        // getCoupon must not return null here.
        helper.setText(R.id.coupon_title, item.getCoupon().getTitle())
                .setText(R.id.coupon_rule, "满" + item.getCoupon().getLimitAmount() + "减" + item.getCoupon().getAmount());
    }
}
