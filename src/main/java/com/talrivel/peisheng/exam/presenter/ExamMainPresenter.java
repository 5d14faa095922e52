/*
 * Loads the exam statistics for the stored user id. The request is signed with the shared
 * ParameterUtils, runs on the io scheduler, and routes its answer to the attached view on the main
 * thread. The view must be attached before getExamData is called, since the callbacks use mView.
 */
package com.talrivel.peisheng.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.exam.contract.ExamMainContract;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;
import com.talrivel.peisheng.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamMainPresenter extends BasePresenter<ExamMainContract.View> implements ExamMainContract.Presenter {

    /**
     * Stores the context in the inherited field; getExamData reads preferences through it.
     */
    public ExamMainPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getExamData() {
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        // ParameterUtils keeps one shared parameter set. It is reset first so no earlier call's
        // parameters enter this signature; the map is taken only after userId is added.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The signature and the timestamp both come from the same map, so the server receives the
        // timestamp that was signed. The userId is also sent as its own argument.
        addSubscription(RetrofitUtil.getDemoApi().getExamData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // An answer that arrives but reports failure reaches the view as its message.
                    // A transport error is only logged, and the view gets neither callback.
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> Log.e("zqerror", "获取考试数据异常:" + throwable.getMessage())));
    }
}
