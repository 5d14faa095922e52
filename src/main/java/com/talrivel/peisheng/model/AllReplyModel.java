/*
 * Provides child replies for a reply, either from the network or through the user cache; both
 * paths subscribe on the io scheduler and are observed on the main thread.
 * getLocalChildReplyListByReplyId takes a network Observable as its source, so callers pass it the
 * result of getChildReplyListByReplyId.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.cacheprovider.CacheProvider;
import com.talrivel.peisheng.entity.AllReplyEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

public class AllReplyModel {
    public Observable<AllReplyEntity> getChildReplyListByReplyId(String token, String sign, String timeStamp,
                                                                 String userId, String replyId) {
        return RetrofitUtil.getDemoApi().getChildReplyListByReplyId(
                token, sign, timeStamp, userId, replyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The cache entry is keyed by the userId and replyId pair. EvictDynamicKey(false) asks RxCache
     * to keep any stored entry, so a stored entry for that pair is returned instead of subscribing
     * oRepies.
     */
    public Observable<AllReplyEntity> getLocalChildReplyListByReplyId(Observable<AllReplyEntity> oRepies,
                                                                      String userId, String replyId) {
        return CacheProvider.getUserCache().getChildReplyListByReplyId(oRepies, new DynamicKeyGroup(userId, replyId), new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
