/*
 * Prices an order for a member plan or a question, and pays it. getOrderInfo and payOrder both
 * build their params through sign and then hand the request to send, which differs only in the
 * view method that success reaches. The View declared here adds onPayResult to the base callbacks,
 * so a price answer and a payment answer land in different methods.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.entity.SubmitOrderEntity;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;
import com.talrivel.peisheng.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The order of a member plan or a question: its prices with a coupon, and paying it.
 */
public class SubmitOrderPresenter extends BasePresenter<SubmitOrderPresenter.View> {

    public interface View extends BaseViewI<SubmitOrderEntity> {
        void onPayResult(SubmitOrderEntity entity);
    }

    public SubmitOrderPresenter(Context context) {
        this.context = context;
    }

    /**
     * Resets the params and puts userId, orderType and goodsId, then couponCode and payType only
     * when they are non-null. A null couponCode is left out of the sign entirely.
     */
    private TreeMap<String, String> sign(String orderType, String goodsId, String couponCode, String payType) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)));
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("goodsId", goodsId);
        if (couponCode != null) {
            ParameterUtils.putParams("couponCode", couponCode);
        }
        if (payType != null) {
            ParameterUtils.putParams("payType", payType);
        }
        return ParameterUtils.getParamsMap();
    }

    public void getOrderInfo(String orderType, String goodsId, String couponCode) {
        TreeMap<String, String> map = sign(orderType, goodsId, couponCode, null);
        // userId is read back from the signed map, so the value sent is the same text that was
        // signed. payType is null here, so the price request is signed without it.
        send(RetrofitUtil.getDemoApi().getOrderInfo(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                map.get("userId"), orderType, goodsId, couponCode), false);
    }

    public void payOrder(String orderType, String goodsId, String couponCode, String payType) {
        TreeMap<String, String> map = sign(orderType, goodsId, couponCode, payType);
        send(RetrofitUtil.getDemoApi().payOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                map.get("userId"), orderType, goodsId, couponCode, payType), true);
    }

    /**
     * The pay flag picks the success target: true sends the entity to onPayResult and false to
     * showDataSuccess. Refusals and thrown errors reach showDataError either way.
     */
    private void send(Observable<SubmitOrderEntity> request, boolean pay) {
        addSubscription(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else if (pay) {
                        mView.onPayResult(entity);
                    } else {
                        mView.showDataSuccess(entity);
                    }
                }, throwable -> {
                    Log.e("zqerror", "订单异常:" + throwable.getMessage());
                    mView.showDataError("请检查网络并重试");
                }));
    }
}
