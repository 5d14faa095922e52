/*
 * Requests one page of comments for a topic, forwarding userId, topicId and the int page
 * unchanged. The call subscribes on the io scheduler and results arrive on the Android main
 * thread.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.entity.AllCommentEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassCommentModel {
    public Observable<AllCommentEntity> getAllComment(String token, String sign, String timeStamp, String userId, String topicId, int page) {
        return RetrofitUtil.getDemoApi().getAllComment(
                token, sign, timeStamp, userId, topicId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
