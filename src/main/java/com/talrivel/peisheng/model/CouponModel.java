/*
 * Reads gift card and coupon lists and activates a card through the api, each as an Observable
 * subscribed on the io scheduler and observed on the Android main thread.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.entity.CouponEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CouponModel {
    /**
     * Returns the nested CouponEntity.MGiftCardEntity type; useCourseId and userId are forwarded
     * unchanged to getGiftCardList.
     */
    public Observable<CouponEntity.MGiftCardEntity> getGiftCardDatas(String token, String sign, String timeStamp,
                                                                     String useCourseId, String userId) {
        return RetrofitUtil.getDemoApi().getGiftCardList(
                token, sign, timeStamp, useCourseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards couponcode to getCouponList and emits a CouponEntity.MCouponEntity.
     */
    public Observable<CouponEntity.MCouponEntity> getCouponDatas(String token, String sign, String timeStamp,
                                                                 String couponcode, String userId) {
        return RetrofitUtil.getDemoApi().getCouponList(
                token, sign, timeStamp, couponcode, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Unlike the two list methods, this returns the outer CouponEntity. cardCode, cardType,
     * userName and userId follow the common token, sign and timeStamp arguments in that order.
     */
    public Observable<CouponEntity> activationCard(String token, String sign, String timeStamp,
                                                   String cardCode, String cardType, String userName,
                                                   String userId) {
        return RetrofitUtil.getDemoApi().activationCard(
                token, sign, timeStamp, cardCode, cardType, userName, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
