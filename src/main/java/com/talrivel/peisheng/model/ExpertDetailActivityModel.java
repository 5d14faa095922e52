/*
 * Fetches one expert's detail for a user as an Observable whose request runs on the io scheduler
 * and whose result arrives on the Android main thread.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.entity.ExpertDetailsEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExpertDetailActivityModel {
    public Observable<ExpertDetailsEntity> getExperDetailData(String token, String sign, String timeStamp, String expertId, String userId) {
        return RetrofitUtil.getDemoApi().getExperDetailData(token, sign, timeStamp, expertId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
