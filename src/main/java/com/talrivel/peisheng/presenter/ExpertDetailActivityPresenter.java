/*
 * Loads an expert's detail for the expert page. The expert and user ids are signed through the
 * static ParameterUtils, and the model is called with the signature and the map's timestamp. The
 * response then decides between an error message, the expert data and the network-error view.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.ExpertDetailActivityContract;
import com.talrivel.peisheng.model.ExpertDetailActivityModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;

import java.util.TreeMap;

public class ExpertDetailActivityPresenter extends BasePresenter<ExpertDetailActivityContract.View> implements ExpertDetailActivityContract.Presenter {
    private final ExpertDetailActivityModel model = new ExpertDetailActivityModel();

    public ExpertDetailActivityPresenter(Context context) {
        this.context = context;
    }

    /**
     * An expert without a question price gets the empty-amount view.
     */
    @Override
    public void getExperDetailData(String expertId, String userId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("expertId", expertId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getExperDetailData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), expertId, userId)
                .subscribe(entity -> {
                    // A failure returns before showContentView, so only the message is shown.
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                        return;
                    }
                    mView.showContentView();
                    mView.showExperData(entity);
                    // TextUtils.isEmpty is true for both a null and an empty price, so either one
                    // adds the empty-amount view after the data is shown.
                    if (TextUtils.isEmpty(entity.getEntity().getQuestionPrice())) {
                        mView.showExperAmmountEmpty();
                    }
                }, throwable -> {
                    // Thrown errors are logged and switch to the network-error view.
                    Log.e("zqerror", "获取专家详情异常:" + throwable.getMessage());
                    mView.showNetErrorView();
                }));
    }
}
