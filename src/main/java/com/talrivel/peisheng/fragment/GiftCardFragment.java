/*
 * Reuses CouponFragment's layout, presenter and setList, with a gift-card adapter and the
 * gift-card request in place of the coupon ones. initView also reveals the activation row, whose
 * popup sends the card number and password with the user id to the presenter. A successful
 * activation reaches showDataSuccess, which toasts the server message and reloads the list through
 * doRetry.
 */
package com.talrivel.peisheng.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.entity.CouponEntity;
import com.talrivel.peisheng.widget.ActivationCardPop;

import java.util.ArrayList;

/**
 * The user's gift cards, and redeeming another with its number and password.
 */
public class GiftCardFragment extends CouponFragment {
    /**
     * A separate field from CouponFragment's private adapter, which this initView does not create.
     */
    private BaseQuickAdapter<CouponEntity.MGiftCardEntity.EntityBean, BaseViewHolder> adapter;

    @Override
    protected void initView() {
        adapter = new BaseQuickAdapter<CouponEntity.MGiftCardEntity.EntityBean, BaseViewHolder>(R.layout.item_text, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, CouponEntity.MGiftCardEntity.EntityBean item) {
                // Name N, code C, amount 50 and end time T render as "N  C  ¥50  有效期至T".
                helper.setText(R.id.item_text, item.getName() + "  " + item.getCardCode() + "  ¥" + item.getAmount() + "  有效期至" + item.getEndTime());
            }
        };
        setList(adapter);
        View activation = rootView.findViewById(R.id.coupon_activation);
        activation.setVisibility(View.VISIBLE);
        activation.setOnClickListener(v -> {
            ActivationCardPop pop = new ActivationCardPop(getActivity());
            pop.setOnActivationClickListener((accountNo, accountPwd) -> presenter.activationCard(String.valueOf(localUserId), accountNo, accountPwd));
            pop.showPopupWindow();
        });
    }

    @Override
    protected void doRetry() {
        showLoadingView();
        presenter.getGiftCardList(String.valueOf(localUserId));
    }

    @Override
    public void showGiftCardData(CouponEntity.MGiftCardEntity entity) {
        adapter.setNewData(entity.getEntity());
    }

    @Override
    public void showDataSuccess(CouponEntity data) {
        showShortToast(data.getMessage());
        doRetry();
    }
}
