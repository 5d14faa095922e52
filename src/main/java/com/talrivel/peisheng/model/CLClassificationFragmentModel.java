/*
 * Loads VocationalEntity data from the network or through the user cache; both Observables
 * subscribe on the io scheduler and emit on the Android main thread.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.cacheprovider.CacheProvider;
import com.talrivel.peisheng.entity.VocationalEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

public class CLClassificationFragmentModel {

    public Observable<VocationalEntity> getVocationData(String token, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getVocationData(
                token, sign, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * oVocaCat is the source used when the cache has no entry for the key and timeStamp pair.
     * Because timeStamp is part of the group key, a different timeStamp selects a different cache
     * entry.
     */
    public Observable<VocationalEntity> getLocalVocationData(Observable<VocationalEntity> oVocaCat, String key, String timeStamp) {
        return CacheProvider.getUserCache().getVocationData(oVocaCat, new DynamicKeyGroup(key, timeStamp), new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
