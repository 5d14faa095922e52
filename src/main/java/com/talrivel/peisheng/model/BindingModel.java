/*
 * Exposes three api requests, queryUserBundling, unbinding and loginBinding, as Observables that
 * subscribe on the io scheduler and report on the Android main thread.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.entity.BindingEntity;
import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindingModel {

    public Observable<BindingEntity> queryUserBundling(String token, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().queryUserBundling(
                token, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The wrapper is named unBinding but calls the api method unbinding; type and password follow
     * userId unchanged.
     */
    public Observable<BindingEntity> unBinding(String token, String sign, String timeStamp, String userId, String type, String password) {
        return RetrofitUtil.getDemoApi().unbinding(
                token, sign, timeStamp, userId, type, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Unlike the other two methods, this one yields a PublicEntity rather than a BindingEntity.
     * Its nine String arguments are forwarded by position, so their order must match the api
     * method.
     */
    public Observable<PublicEntity> loginBinding(String token, String sign, String timeStamp, String userId, String username,
                                                 String password, String type, String unionId, String phoneCode) {
        return RetrofitUtil.getDemoApi().loginBinding(
                token, sign, timeStamp, userId, username, password, type, unionId, phoneCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
