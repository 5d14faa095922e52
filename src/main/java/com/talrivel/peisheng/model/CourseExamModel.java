/*
 * Fetches a lesson's exam and saves the answers to it, each as an Observable whose request runs on
 * the io scheduler and whose result arrives on the Android main thread.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.entity.CourseExamEntity;
import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseExamModel {
    /**
     * The exam is chosen by the course, package course and catalog ids together, all forwarded as
     * given.
     */
    public Observable<CourseExamEntity> getCourseExam(String token, String sign, String timeStamp, String courseId, String packCourseId,
                                                      String catalogId, String userId) {
        return RetrofitUtil.getDemoApi().getCourseExam(token, sign, timeStamp, courseId, packCourseId, catalogId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * answers is a single string, so the caller must serialize every answer into it before the
     * call.
     */
    public Observable<PublicEntity> saveCourseExam(String token, String sign, String timeStamp, String courseId, String catalogId,
                                                   String answers, String packCourseId, String userId) {
        return RetrofitUtil.getDemoApi().saveCourseExam(token, sign, timeStamp, courseId, catalogId, answers, packCourseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
