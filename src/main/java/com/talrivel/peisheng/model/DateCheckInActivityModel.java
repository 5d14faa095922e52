/*
 * Loads the user's check-in data and performs a check-in, both as Observables whose request runs
 * on the io scheduler and whose result arrives on the Android main thread.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.entity.CheckInEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DateCheckInActivityModel {
    public Observable<CheckInEntity> getCheckInShowData(String token, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getCheckInShowData(token, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The answer type is the nested SaveCheckInEntity, not the CheckInEntity that the show call
     * returns.
     */
    public Observable<CheckInEntity.SaveCheckInEntity> checkIn(String token, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().checkIn(token, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
