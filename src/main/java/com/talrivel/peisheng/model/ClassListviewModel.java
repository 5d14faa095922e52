/*
 * Issues the api's getClassListData request, which takes no arguments, subscribing on the io
 * scheduler and delivering the HotClassList on the Android main thread.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.entity.HotClassList;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassListviewModel {
    public Observable<HotClassList> getClassListviewData(int page) {
        return RetrofitUtil.getDemoApi().getClassListData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
