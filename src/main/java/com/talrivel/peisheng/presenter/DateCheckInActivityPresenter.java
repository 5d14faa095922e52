/*
 * Loads the user's check-in data and performs a check-in. The user id is read once, when the
 * presenter is built. For both requests, signedUser builds a fresh signed parameter set holding
 * only that id, and the timestamp is read back from the same map.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.DateCheckInActivityContract;
import com.talrivel.peisheng.model.DateCheckInActivityModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;

import java.util.TreeMap;

public class DateCheckInActivityPresenter extends BasePresenter<DateCheckInActivityContract.View> implements DateCheckInActivityContract.Presenter {
    private final DateCheckInActivityModel model = new DateCheckInActivityModel();
    /**
     * Held as text, e.g. a stored 42 becomes "42"; it does not follow later changes to the stored
     * id.
     */
    private final String userId;

    public DateCheckInActivityPresenter(Context context) {
        this.context = context;
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    private TreeMap<String, String> signedUser() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        return ParameterUtils.getParamsMap();
    }

    @Override
    public void getCheckInShowData() {
        TreeMap<String, String> paramsMap = signedUser();
        // A success shows the data and then the content view; a thrown error switches to the
        // network-error view.
        addSubscription(model.getCheckInShowData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取签到数据异常:" + throwable.getMessage());
                    mView.showNetErrorView();
                }));
    }

    @Override
    public void checkIn() {
        TreeMap<String, String> paramsMap = signedUser();
        // A successful check-in goes to signIn. Failures of either kind go to showDataError, with
        // a thrown error's own message appended to the prefix.
        addSubscription(model.checkIn(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.signIn(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("签到失败:" + throwable.getMessage())));
    }
}
