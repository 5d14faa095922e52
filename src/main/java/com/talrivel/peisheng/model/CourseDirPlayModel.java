/*
 * Wraps five course page endpoints of the Retrofit api, each as an Observable that runs on the io
 * scheduler and delivers on the Android main thread. Each method only forwards its arguments, so
 * signing and building them is the caller's job. CourseDetailModel extends this class to add the
 * detail and comment calls.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.entity.PlayInfoEntity;
import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.entity.PublishTopicEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The course page's calls: the directory, a lesson's play code, the STS credentials, agreeing to
 * the play protocol and the study record.
 */
public class CourseDirPlayModel {
    /**
     * Arguments are forwarded in the order the api method takes them, so swapping two strings here
     * changes what is sent without any compile error.
     */
    public Observable<CourseDetailEntity.DirectoryEntity> getCourseDirectory(String token, String sign, String timeStamp,
                                                                             String courseId, String orderNo, String userId) {
        return RetrofitUtil.getDemoApi().getCourseDirectory(token, sign, timeStamp, courseId, orderNo, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * from and packCourseId are forwarded unchanged, nulls included.
     */
    public Observable<PlayInfoEntity> getVideoPlayCode(String token, String sign, String timeStamp, String courseId, String catalogId,
                                                       String userId, String orderNo, String from, String packCourseId) {
        return RetrofitUtil.getDemoApi().getVideoPlayCode(token, sign, timeStamp, courseId, catalogId, userId, orderNo, from, packCourseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes only the token, sign and time stamp, with no course or lesson, unlike
     * getVideoPlayCode.
     */
    public Observable<PlayInfoEntity> getAliyunVideoPlayCode(String token, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getAliyunVideoPlayCode(token, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the calls above, this one sends no token, only the sign and time stamp.
     */
    public Observable<PublishTopicEntity> getAgreePlayProtocol(String sign, String timeStamp, String userId, String courseId) {
        return RetrofitUtil.getDemoApi().getAgreePlayProtocol(sign, timeStamp, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * finish, the two times and lastPosition are all strings, so the caller formats the numbers.
     * Like the protocol call, this one sends no token.
     */
    public Observable<PublicEntity> getSavePlayRecord(String sign, String timeStamp, String userId, String courseId, String catalogId, String finish,
                                                      String lastPosition, String watchVideoTime, String videoTotalTime, String orderNo) {
        return RetrofitUtil.getDemoApi().getSavePlayRecord(sign, timeStamp, userId, courseId, catalogId, finish, lastPosition, watchVideoTime, videoTotalTime, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
