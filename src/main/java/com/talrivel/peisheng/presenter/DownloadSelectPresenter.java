/*
 * Gets what a lesson download needs. getResDownloadCode fetches the download code for one catalog
 * entry, and getAliyunVideoPlayCode fetches STS credentials for downloading. Both sign their
 * parameters through the static ParameterUtils and pass the signature and the map's timestamp to a
 * CourseDirPlayModel. Their results go to separate view callbacks.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.DownloadSelectContract;
import com.talrivel.peisheng.model.CourseDirPlayModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * A lesson's download code, then the STS credentials to download it with.
 */
public class DownloadSelectPresenter extends BasePresenter<DownloadSelectContract.View> {
    private final CourseDirPlayModel model = new CourseDirPlayModel();

    public DownloadSelectPresenter(Context context) {
        this.context = context;
    }

    public void getResDownloadCode(String courseId, String catalogId, String orderNo, String packCourseId) {
        // The user id is read from preferences on each call and sent as text.
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        // orderNo is signed only when given; when it is null, the model still receives the null.
        if (orderNo != null) {
            ParameterUtils.putParams("orderNo", orderNo);
        }
        // from is fixed at "1" both in the signed set and in the call.
        ParameterUtils.putParams("from", "1");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getVideoPlayCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                courseId, catalogId, userId, orderNo, "1", packCourseId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.onCodeSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取下载码异常:" + throwable.getMessage());
                    // A thrown error is shown with its own message, not a retry hint.
                    mView.showDataError(throwable.getMessage());
                }));
    }

    public void getAliyunVideoPlayCode() {
        ParameterUtils.resetParams();
        // No request keys are added, so the signature covers only what getParamsMap returns for an
        // empty set.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getAliyunVideoPlayCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    // A thrown error is only logged; the view gets no callback.
                    if (entity.isSuccess()) {
                        mView.onPlayCodeSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> Log.e("zqerror", "获取STS异常:" + throwable.getMessage())));
    }
}
