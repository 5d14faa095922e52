/*
 * Runs three separate server checks: the latest app version, whether a session id is still logged
 * in, and whether the user has unpaid orders. Each check builds and signs its params, runs on io
 * and answers on the main thread. In all three a thrown error is only logged and the view is not
 * called, so a network failure leaves the screen unchanged.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.VersionCheckContract;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;
import com.talrivel.peisheng.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VersionCheckPresenter extends BasePresenter<VersionCheckContract.View> implements VersionCheckContract.Presenter {

    public VersionCheckPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void checkVersion() {
        ParameterUtils.resetParams();
        // The platform is fixed to "android", and that same literal is both signed and sent.
        ParameterUtils.putParams("type", "android");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().checkVersion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> Log.e("zqerror", "检查版本异常:" + throwable.getMessage())));
    }

    /**
     * A failed request says nothing about the session, so only the server's answer is passed on.
     */
    @Override
    public void checkUserLogin(String sid) {
        // A null sid becomes the empty string before both the sign and the request, so the signed
        // and sent values match and the call never carries null.
        String session = sid == null ? "" : sid;
        ParameterUtils.resetParams();
        ParameterUtils.putParams("sid", session);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The view gets only a boolean: true when the server reports success and false otherwise,
        // with the message dropped.
        addSubscription(RetrofitUtil.getDemoApi().checkUserLogin(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> mView.onCheckUserLogin(entity.isSuccess()),
                        throwable -> Log.e("zqerror", "检查登录异常:" + throwable.getMessage())));
    }

    @Override
    public void getQueryCrmInitOrder() {
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().getQueryCrmInitOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The view is told only when the answer succeeded, has an entity and has an
                    // orderNum above zero. Zero orders, a null entity and a refusal all stay
                    // silent.
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getOrderNum() > 0) {
                        mView.showQueryCrmInitOrder();
                    }
                }, throwable -> Log.e("zqerror", "查询未支付订单异常:" + throwable.getMessage())));
    }
}
