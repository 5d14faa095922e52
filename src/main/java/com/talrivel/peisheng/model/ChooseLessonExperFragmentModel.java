/*
 * Fetches ExperListEntity data from the network, or through the user cache with the network
 * request as the fallback source. Results are delivered on the Android main thread.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.cacheprovider.CacheProvider;
import com.talrivel.peisheng.entity.ExperListEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

public class ChooseLessonExperFragmentModel {

    public Observable<ExperListEntity> getExperListData(String token, String sign, String timeStamp, String pageSize) {
        return RetrofitUtil.getDemoApi().getExperListData(
                token, sign, timeStamp, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * The cache group key is built from timeStamp and pageSize, so a stored list is reused only
     * when both match an earlier call. EvictDynamicKey(false) leaves existing entries in place.
     */
    public Observable<ExperListEntity> getLocalExperListData(Observable<ExperListEntity> experListEntityObservable, String timeStamp, String pageSize) {
        return CacheProvider.getUserCache().getExperListData(experListEntityObservable, new DynamicKeyGroup(timeStamp, pageSize), new EvictDynamicKey(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
