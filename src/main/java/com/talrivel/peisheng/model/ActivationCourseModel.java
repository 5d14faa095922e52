/*
 * Wraps two requests from the api returned by RetrofitUtil.getDemoApi() as Observables. Each one
 * subscribes on the RxJava io scheduler and delivers results and errors on the Android main
 * thread, so observers can update views directly. Each method forwards its arguments unchanged and
 * in order.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.entity.ActivationEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActivationCourseModel {

    /**
     * pageSize and page are passed as Strings exactly as given, and no paging arithmetic happens
     * here.
     */
    public Observable<ActivationEntity> getActivationList(String token, String sign, String timeStamp, String userId, String pageSize,
                                                          String page) {
        return RetrofitUtil.getDemoApi().getActivationList(
                token, sign, timeStamp, userId, pageSize, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ActivationEntity> activationComb(String token, String sign, String timeStamp,
                                                       String cardCode, String userId) {
        return RetrofitUtil.getDemoApi().activationComb(
                token, sign, timeStamp, cardCode, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
