package com.talrivel.peisheng.model;

import com.talrivel.peisheng.entity.ExpertDetailsEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExpertDetailActivityModel {
    public Observable<ExpertDetailsEntity> getExperDetailData(String timeStamp, String rand, String sign, String expertId, String userId) {
        return RetrofitUtil.getDemoApi().getExperDetailData(timeStamp, rand, sign, expertId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
