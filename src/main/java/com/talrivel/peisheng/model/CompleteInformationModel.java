/*
 * Provides two requests: completeInformation, which forwards address, email, userName, userMobile
 * and password, and sendMobileCode. Both subscribe on the io scheduler and emit on the Android
 * main thread.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CompleteInformationModel {

    public Observable<PublicEntity> completeInformation(String token, String sign, String timeStamp, String address, String email, String userName, String userMobile, String password) {
        return RetrofitUtil.getDemoApi().completeInformation(
                token, sign, timeStamp, address, email, userName, userMobile, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same api call as ChangeUserInfoModel.sendMobileCode; the mobile number is passed fourth and
     * type fifth.
     */
    public Observable<PublicEntity> sendMobileCode(String token, String sign, String timeStamp, String userMobile, String type) {
        return RetrofitUtil.getDemoApi().sendMobileCode(
                token, sign, timeStamp, userMobile, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
