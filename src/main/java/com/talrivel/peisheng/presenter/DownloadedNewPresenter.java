/*
 * Loads a course's directory for the screen that downloads more of its lessons. The user id from
 * preferences, the course and an optional order number are signed and sent through a
 * CourseDirPlayModel. The result goes to showDataSuccess or showDataError.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.DownloadedNewContract;
import com.talrivel.peisheng.model.CourseDirPlayModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * The directory of a course, to download more of it.
 */
public class DownloadedNewPresenter extends BasePresenter<DownloadedNewContract.View> implements DownloadedNewContract.Presenter {
    private final CourseDirPlayModel model = new CourseDirPlayModel();

    public DownloadedNewPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getCourseDirectory(String courseId, String orderNo) {
        // The stored int user id is sent as text, e.g. 42 becomes "42".
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);
        // A null orderNo adds no key to the signed set but is still passed to the model as null.
        if (orderNo != null) {
            ParameterUtils.putParams("orderNo", orderNo);
        }
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId, orderNo, userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // A thrown error is logged and shown as a retry hint rather than switching to
                    // the network-error view.
                    Log.e("zqerror", "获取课程目录异常:" + throwable.getMessage());
                    mView.showDataError("请检查网络并重试");
                }));
    }
}
