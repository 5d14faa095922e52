/*
 * Pairs a view of CouponEntity data with a presenter that loads a user's coupons and gift cards
 * and activates a card by number and password; each list arrives through its own nested-entity
 * callback.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.CouponEntity;

public interface CouponContract {
    interface View extends BaseViewI<CouponEntity> {
        void showCouponData(CouponEntity.MCouponEntity entity);

        void showGiftCardData(CouponEntity.MGiftCardEntity entity);
    }

    interface Presenter {
        void getCouponList(String userId);

        void getGiftCardList(String userId);

        void activationCard(String userId, String cardNo, String password);
    }
}
