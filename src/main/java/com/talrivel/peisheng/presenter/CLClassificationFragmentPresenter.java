/*
 * Loads the category data and the subject list for the classification screen. Each method resets
 * the request parameters without adding any of its own, signs them and subscribes. The category
 * call goes through the model and switches the view between content and the net error view. The
 * subject call goes straight to the api and only logs failures.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.CLClassificationFragmentContract;
import com.talrivel.peisheng.model.CLClassificationFragmentModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CLClassificationFragmentPresenter extends BasePresenter<CLClassificationFragmentContract.View> implements CLClassificationFragmentContract.Presenter {
    private final CLClassificationFragmentModel model = new CLClassificationFragmentModel();

    public CLClassificationFragmentPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getVocationData() {
        ParameterUtils.resetParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The time stamp sent is read from the same map that was signed, so it matches the sign.
        addSubscription(model.getVocationData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                        // showContentView follows only a successful answer; a failed answer only
                        // calls showDataError.
                        mView.showContentView();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取分类异常:" + throwable.getMessage());
                    mView.showNetErrorView();
                }));
    }

    @Override
    public void querySubjectList() {
        ParameterUtils.resetParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // This call bypasses the model, so it sets the io and main-thread schedulers itself, as
        // the models do.
        addSubscription(RetrofitUtil.getDemoApi().querySubjectList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showAllData(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> Log.e("zqerror", "获取科目异常:" + throwable.getMessage())));
    }
}
