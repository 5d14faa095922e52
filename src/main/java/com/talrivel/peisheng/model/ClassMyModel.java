/*
 * Loads the class list for a userId page by page from the network, or through the user cache.
 * Results are delivered on the Android main thread.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.cacheprovider.CacheProvider;
import com.talrivel.peisheng.entity.ClassAllEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

public class ClassMyModel {

    public Observable<ClassAllEntity> getMyClassList(String token, String sign, String timeStamp, String userId, int page) {
        return RetrofitUtil.getDemoApi().getMyClassList(
                token, sign, timeStamp, userId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pass the network Observable as all; the cache returns a stored entry for the key and userId
     * pair when one exists, since EvictDynamicKey(false) requests no eviction.
     */
    public Observable<ClassAllEntity> getLocalMyClassList(Observable<ClassAllEntity> all, String key, String userId) {
        return CacheProvider.getUserCache().getMyClassList(all, new DynamicKeyGroup(key, userId), new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
