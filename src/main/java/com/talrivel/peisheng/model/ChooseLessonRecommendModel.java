/*
 * Builds the recommend data by running a banner request and a recommended-course request on io
 * threads and zipping them into one RecommendEntity. The private helpers only set the io
 * scheduler; getRecommendData switches to the Android main thread once, on the combined stream.
 * Request parameters come from static ParameterUtils state, which getRecommendData resets and
 * refills for each request in turn.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.cacheprovider.CacheProvider;
import com.talrivel.peisheng.cacheprovider.DynamicKeyCons;
import com.talrivel.peisheng.entity.RecommendEntity;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

import java.util.TreeMap;

public class ChooseLessonRecommendModel {

    private Observable<RecommendEntity.BannerEntity> getBanner(String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getBanner(sign, timeStamp).subscribeOn(Schedulers.io());
    }

    private Observable<RecommendEntity.BannerEntity> getLocalBanner(Observable<RecommendEntity.BannerEntity> oBanner, String key, String timeStamp) {
        return CacheProvider.getUserCache().getBanner(oBanner, new DynamicKeyGroup(key, timeStamp), new EvictDynamicKey(false)).subscribeOn(Schedulers.io());
    }

    private Observable<RecommendEntity.RecommendCourseEntity> getRecommendList(String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getRecommendList(sign, timeStamp, userId).subscribeOn(Schedulers.io());
    }

    private Observable<RecommendEntity.RecommendCourseEntity> getLocalRecommendList(Observable<RecommendEntity.RecommendCourseEntity> ocRecommend, String key, String userId) {
        return CacheProvider.getUserCache().getRecommendList(ocRecommend, new DynamicKeyGroup(key, userId), new EvictDynamicKey(false)).subscribeOn(Schedulers.io());
    }

    public Observable<RecommendEntity> getRecommendData(String userId) {
        // Resets the shared ParameterUtils state before the banner map is built. The second map is
        // built only after the banner's sign and timestamp have been read.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> bannerMap = ParameterUtils.getParamsMap();
        // The sign and timestamp Strings are computed from bannerMap here, before the second
        // resetParams, so later changes to the shared parameters do not alter the banner request.
        // The banner is cached under DynamicKeyCons.BANER and userId.
        Observable<RecommendEntity.BannerEntity> oBanner = getLocalBanner(
                getBanner(ParameterUtils.getSign(bannerMap), bannerMap.get(Constant.TIME_STAMP)),
                DynamicKeyCons.BANER,
                userId);

        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> recommendListMap = ParameterUtils.getParamsMap();
        // zip waits for one item from each source and pairs them. If either request fails the
        // combined Observable fails, so no RecommendEntity is emitted without both parts. The
        // recommend list is fetched directly, without the cache.
        return Observable.zip(
                oBanner,
                getRecommendList(ParameterUtils.getSign(recommendListMap), recommendListMap.get(Constant.TIME_STAMP), userId),
                new BiFunction<RecommendEntity.BannerEntity, RecommendEntity.RecommendCourseEntity, RecommendEntity>() {
                    @Override
                    public RecommendEntity apply(RecommendEntity.BannerEntity bannerEntity, RecommendEntity.RecommendCourseEntity recommendCourseEntity) throws Exception {
                        return new RecommendEntity(bannerEntity, recommendCourseEntity);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

}
