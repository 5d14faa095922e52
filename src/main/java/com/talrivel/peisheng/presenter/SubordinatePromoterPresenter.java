/*
 * Loads, page by page, the promoters under a given agent. The agentId and page are signed and
 * sent, and the answer is handled on the main thread. showContentView follows every server answer,
 * refused or not, while a thrown error shows the net error view.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.SubordinatePromoterContract;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubordinatePromoterPresenter extends BasePresenter<SubordinatePromoterContract.View> implements SubordinatePromoterContract.Presenter {

    public SubordinatePromoterPresenter(Context context) {
        this.context = context;
    }

    /**
     * An empty later page ends the paging.
     */
    @Override
    public void queryChildAgentUserList(String agentId, String page) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("agentId", agentId);
        ParameterUtils.putParams("page", page);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().queryChildAgentUserList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), agentId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else if (entity.getEntity().getAgentUserList().isEmpty() && !"1".equals(page)) {
                        mView.applyResult();
                    } else {
                        mView.showDataSuccess(entity);
                    }
                    mView.showContentView();
                }, throwable -> {
                    Log.e("zqerror", "获取下级推广员异常:" + throwable.getMessage());
                    mView.showNetErrorView();
                }));
    }
}
