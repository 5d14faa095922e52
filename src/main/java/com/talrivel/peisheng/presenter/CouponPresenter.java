/*
 * Loads the signed-in user's coupons and gift cards, and redeems a card. The two lists share
 * signedUser, which starts a fresh parameter set holding just the user id. Every call signs its
 * set, passes the signature and the map's timestamp to the model, and turns the response into view
 * calls.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.CouponContract;
import com.talrivel.peisheng.model.CouponModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * The user's coupons and gift cards, and redeeming a card by its number and password.
 */
public class CouponPresenter extends BasePresenter<CouponContract.View> implements CouponContract.Presenter {
    private final CouponModel model = new CouponModel();

    public CouponPresenter(Context context) {
        this.context = context;
    }

    /**
     * Static because it touches only ParameterUtils; the returned map is the one getSign signs and
     * the timestamp is read from.
     */
    private static TreeMap<String, String> signedUser(String userId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        return ParameterUtils.getParamsMap();
    }

    @Override
    public void getCouponList(String userId) {
        TreeMap<String, String> paramsMap = signedUser(userId);
        addSubscription(model.getCouponDatas(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), null, userId)
                .subscribe(entity -> {
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else if (entity.getEntity().isEmpty()) {
                        mView.showEmptyView("暂无优惠券");
                    } else {
                        mView.showCouponData(entity);
                        mView.showContentView();
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取优惠券异常:" + throwable.getMessage());
                    mView.showNetErrorView();
                }));
    }

    @Override
    public void getGiftCardList(String userId) {
        TreeMap<String, String> paramsMap = signedUser(userId);
        addSubscription(model.getGiftCardDatas(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), null, userId)
                .subscribe(entity -> {
                    // Unlike coupons, gift cards have no empty check: any successful response,
                    // even one with no cards, goes to showGiftCardData.
                    if (entity.isSuccess()) {
                        mView.showGiftCardData(entity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取学习卡异常:" + throwable.getMessage());
                    mView.showNetErrorView();
                }));
    }

    /**
     * The card's password travels in the request's second card field.
     */
    @Override
    public void activationCard(String userId, String cardNo, String password) {
        // The user name is read from preferences rather than passed in, and is signed along with
        // the card number, password and user id.
        String userName = PreferencesUtils.getString(context, Constant.USER_NAME_KEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("cardCode", cardNo);
        ParameterUtils.putParams("cardPassword", password);
        ParameterUtils.putParams("userName", userName);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The argument order follows the signed keys: card number, password, user name, user id.
        addSubscription(model.activationCard(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                cardNo, password, userName, userId)
                .subscribe(entity -> {
                    // A thrown error is not logged; it only shows a retry hint through
                    // showDataError.
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("请检查网络并重试")));
    }
}
