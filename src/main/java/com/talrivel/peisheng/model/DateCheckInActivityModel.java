package com.talrivel.peisheng.model;

import com.talrivel.peisheng.entity.CheckInEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DateCheckInActivityModel {
    public Observable<CheckInEntity> getCheckInShowData(String timeStamp, String rand, String sign, String userId) {
        return RetrofitUtil.getDemoApi().getCheckInShowData(timeStamp, rand, sign, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CheckInEntity.SaveCheckInEntity> checkIn(String timeStamp, String rand, String sign, String userId) {
        return RetrofitUtil.getDemoApi().checkIn(timeStamp, rand, sign, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
