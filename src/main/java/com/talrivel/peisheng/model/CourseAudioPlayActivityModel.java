/*
 * Requests the play URL for a videoCode as a PublicEntity. The call subscribes on the io
 * scheduler, and the result or error is delivered on the Android main thread.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseAudioPlayActivityModel {
    public Observable<PublicEntity> getPlayUrl(String token, String sign, String timeStamp, String videoCode) {

        return RetrofitUtil.getDemoApi().getPlayUrl(
                token, sign, timeStamp, videoCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
