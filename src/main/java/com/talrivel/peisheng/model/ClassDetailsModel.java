/*
 * Wraps three class requests as Observables that subscribe on the io scheduler and emit on the
 * Android main thread: details for a learnClassId, a paged topic list, and addClass. Each forwards
 * its arguments unchanged.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.entity.ClassDetailsEntity;
import com.talrivel.peisheng.entity.ClassTopicListEntity;
import com.talrivel.peisheng.entity.TopicCommentEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassDetailsModel {
    /**
     * learnClassId comes before userId in the forwarded arguments.
     */
    public Observable<ClassDetailsEntity> getClassDetails(String token, String sign, String timeStamp, String learnClassId, String userId) {
        return RetrofitUtil.getDemoApi().getClassDetails(
                token, sign, timeStamp, learnClassId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<ClassTopicListEntity> getClassTopicList(String token, String sign, String timeStamp, String userId, int page) {
        return RetrofitUtil.getDemoApi().getClassTopicList(
                token, sign, timeStamp, userId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same api call and argument order as ClassAllListModel.addClass, returning a
     * TopicCommentEntity.
     */
    public Observable<TopicCommentEntity> addClass(String token, String sign, String timeStamp, String learnClassId, String userId) {
        return RetrofitUtil.getDemoApi().addClass(
                token, sign, timeStamp, learnClassId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
