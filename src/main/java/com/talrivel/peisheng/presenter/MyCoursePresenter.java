/*
 * Loads the user's own courses page by page and, separately, a recommended list. Both calls follow
 * one pattern: read the user id from preferences, rebuild the ParameterUtils params, sign them,
 * run the request on the io scheduler and handle the answer on the main thread. The fallback is
 * not automatic. getMyCourseList only signals REQ_RECOMMEND through showDataError, and fetching
 * recommendations takes its own call to getRecommendCourseList.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.MyCourseContract;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;
import com.talrivel.peisheng.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyCoursePresenter extends BasePresenter<MyCourseContract.View> implements MyCourseContract.Presenter {

    public MyCoursePresenter(Context context) {
        this.context = context;
    }

    /**
     * An empty first page means the user has no course: the view is told with REQ_RECOMMEND. An
     * empty later page ends the paging.
     */
    @Override
    public void getMyCourseList(String page) {
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        // The params are reset before the puts, so the sign is taken over this call's userId and
        // page.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("page", page);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().getMyCourseList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else if (entity.getEntity() == null || entity.getEntity().isEmpty()) {
                        if ("1".equals(page)) {
                            mView.showDataError(Constant.REQ_RECOMMEND);
                        } else {
                            mView.applyResult();
                        }
                    } else {
                        mView.showDataSuccess(entity);
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取我的课程异常:" + throwable.getMessage());
                    // Thrown errors switch the view to the net error view rather than reporting a
                    // message.
                    mView.showNetErrorView();
                }));
    }

    @Override
    public void getRecommendCourseList() {
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().getRecommendList(ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Success hands the whole entity to recommendCourseEntity, a different method
                    // from showDataSuccess, so recommendations and the user's own courses reach
                    // the view apart.
                    if (entity.isSuccess()) {
                        mView.recommendCourseEntity(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取推荐课程异常:" + throwable.getMessage());
                    mView.showNetErrorView();
                }));
    }
}
