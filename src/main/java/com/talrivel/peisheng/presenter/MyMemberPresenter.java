/*
 * Fetches the member plans and shows them. No fields are put after the reset, so the sign is taken
 * over the map just as getParamsMap returns it, and the time stamp is read from that same map.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.MyMemberContract;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyMemberPresenter extends BasePresenter<MyMemberContract.View> implements MyMemberContract.Presenter {

    public MyMemberPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void queryUserMemberList() {
        ParameterUtils.resetParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().queryUserMemberList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                    // showContentView runs after either server answer, so a refusal still leaves
                    // the content view showing. Only a thrown error goes to the net error view
                    // instead.
                    mView.showContentView();
                }, throwable -> {
                    Log.e("zqerror", "获取会员列表异常:" + throwable.getMessage());
                    mView.showNetErrorView();
                }));
    }
}
