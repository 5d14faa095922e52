/*
 * Posts a user's comment and score on a course lesson as an Observable whose request runs on the
 * io scheduler and whose result arrives on the Android main thread.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedBackModel {
    /**
     * score is a string, so the caller formats the rating.
     */
    public Observable<PublicEntity> commentCourse(String token, String sign, String timeStamp, String userId, String courseId,
                                                  String catalogId, String content, String score) {
        return RetrofitUtil.getDemoApi().commentCourse(token, sign, timeStamp, userId, courseId, catalogId, content, score)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
