/*
 * Wraps the course detail and course comment endpoints of the Retrofit api as Observables. Each
 * request runs on the io scheduler and its result arrives on the Android main thread. The
 * directory, play code, protocol and study record calls are inherited from CourseDirPlayModel.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.entity.PlayInfoEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The course introduction, its comments and a lesson's play code.
 */
public class CourseDetailModel extends CourseDirPlayModel {
    /**
     * Because of observeOn, a subscriber may update views directly in its callbacks.
     */
    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String token, String sign, String timeStamp, String courseId, String userId) {
        return RetrofitUtil.getDemoApi().getCourseDetail(token, sign, timeStamp, courseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * page and pageSize are passed as strings exactly as given, and no paging bounds are checked
     * here.
     */
    public Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(String token, String sign, String timeStamp, String courseId, String page, String pageSize) {
        return RetrofitUtil.getDemoApi().getCourseComment(token, sign, timeStamp, courseId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
