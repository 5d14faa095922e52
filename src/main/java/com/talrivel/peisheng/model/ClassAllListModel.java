/*
 * Provides the full class list from the network or through the user cache, and sends addClass for
 * a learnClassId. Every Observable subscribes on the io scheduler and emits on the Android main
 * thread.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.cacheprovider.CacheProvider;
import com.talrivel.peisheng.entity.ClassAllEntity;
import com.talrivel.peisheng.entity.TopicCommentEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

public class ClassAllListModel {

    /**
     * page is an int here while pageSize stays a String; both are forwarded as given.
     */
    public Observable<ClassAllEntity> getClassAllList(String token, String sign, String timeStamp, String userId, String
            pageSize, int page) {
        return RetrofitUtil.getDemoApi().getAllClassList(
                token, sign, timeStamp, userId, pageSize, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * all is the source used when no cached entry exists for the key and userId pair;
     * EvictDynamicKey(false) keeps a stored entry.
     */
    public Observable<ClassAllEntity> getLocalClassAllList(Observable<ClassAllEntity> all, String key, String userId) {
        return CacheProvider.getUserCache().getClassAllList(all, new DynamicKeyGroup(key, userId), new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TopicCommentEntity> addClass(String token, String sign, String timeStamp, String learnClassId, String userId) {
        return RetrofitUtil.getDemoApi().addClass(
                token, sign, timeStamp, learnClassId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
