/*
 * Supplies hot class topics, optionally through the user cache, and a user's own topics. All are
 * Observables subscribed on the io scheduler and observed on the Android main thread.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.cacheprovider.CacheProvider;
import com.talrivel.peisheng.entity.ClassTopicListEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

public class ClassHotModel {

    public Observable<ClassTopicListEntity> getHotClassList(String token, String sign, String timeStamp, String
            learnClassId, int page) {
        return RetrofitUtil.getDemoApi().getHotClassList(
                token, sign, timeStamp, learnClassId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The cache entry is keyed by timeStamp and rand, so it is reused only when a later call
     * passes the same pair; otherwise the all Observable is subscribed and its result stored.
     */
    public Observable<ClassTopicListEntity> getLocalHotClassList(Observable<ClassTopicListEntity> all, String timeStamp,
                                                                 String rand) {
        return CacheProvider.getUserCache().getLocalHotClassList(all, new DynamicKeyGroup(timeStamp, rand), new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * which is forwarded between timeStamp and userId as given; this method does no selection of
     * its own.
     */
    public Observable<ClassTopicListEntity> getMyTopic(String token, String sign, String timeStamp, String which,
                                                       String userId, int page) {
        return RetrofitUtil.getDemoApi().getMyTopic(
                token, sign, timeStamp, which, userId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
