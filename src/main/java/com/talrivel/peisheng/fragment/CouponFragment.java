/*
 * Shows the user's coupons as a vertical list of one-line text rows. initView builds an adapter
 * that formats each coupon and hands it to setList, which attaches it to the RecyclerView.
 * initData attaches this view to the presenter that getPresenter created, then doRetry shows the
 * loading view and requests the list for the local user. The presenter answers through
 * showCouponData, which replaces the rows, or showDataError, which shows a toast. GiftCardFragment
 * reuses setList and the presenter field with its own adapter and request.
 */
package com.talrivel.peisheng.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.base.BaseFragment;
import com.talrivel.peisheng.contract.CouponContract;
import com.talrivel.peisheng.entity.CouponEntity;
import com.talrivel.peisheng.presenter.CouponPresenter;

import java.util.ArrayList;

/**
 * The user's coupons.
 */
public class CouponFragment extends BaseFragment<CouponPresenter, CouponEntity> implements CouponContract.View {
    /**
     * Protected so GiftCardFragment can send its own requests. It is set only in getPresenter, and
     * initData dereferences it, so getPresenter must run first.
     */
    protected CouponPresenter presenter;
    private BaseQuickAdapter<CouponEntity.MCouponEntity.EntityBean, BaseViewHolder> adapter;

    @Override
    public CouponPresenter getPresenter() {
        presenter = new CouponPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected int injectTarget() {
        return R.id.coupon_layout;
    }

    @Override
    protected void initView() {
        adapter = new BaseQuickAdapter<CouponEntity.MCouponEntity.EntityBean, BaseViewHolder>(R.layout.item_text, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, CouponEntity.MCouponEntity.EntityBean item) {
                // Title "A" with limit 100, amount 20 and end time T renders as "A  满100减20
                // 有效期至T".
                helper.setText(R.id.item_text, item.getTitle() + "  满" + item.getLimitAmount() + "减" + item.getAmount() + "  有效期至" + item.getEndTime());
            }
        };
        setList(adapter);
    }

    /**
     * Takes any adapter type so a subclass can list a different entity. rootView must already be
     * inflated.
     */
    protected void setList(BaseQuickAdapter<?, ?> listAdapter) {
        RecyclerView list = rootView.findViewById(R.id.coupon_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(listAdapter);
    }

    @Override
    protected void initData(Bundle bundle) {
        presenter.attachView(this, getActivity());
        doRetry();
    }

    @Override
    protected void doRetry() {
        showLoadingView();
        presenter.getCouponList(String.valueOf(localUserId));
    }

    @Override
    public void showCouponData(CouponEntity.MCouponEntity entity) {
        // Replaces the rows rather than appending to them.
        adapter.setNewData(entity.getEntity());
    }

    @Override
    public void showGiftCardData(CouponEntity.MGiftCardEntity entity) {
    }

    @Override
    public void showDataSuccess(CouponEntity data) {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }
}
