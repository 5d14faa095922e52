/*
 * Hands out one lazily built RxCache proxy of UserCache. Callers pass each method three things:
 * the Observable that loads the data, a DynamicKeyGroup that picks the cache entry, and an
 * EvictDynamicKey that can force a fresh load.
 */
package com.talrivel.peisheng.cacheprovider;

import com.talrivel.peisheng.entity.ClassAllEntity;
import com.talrivel.peisheng.entity.ClassTopicListEntity;
import com.talrivel.peisheng.entity.ExperListEntity;
import com.talrivel.peisheng.entity.RecommendEntity;
import com.talrivel.peisheng.entity.VocationalEntity;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.internal.RxCache;

/**
 * The app's cache of answers: each method answers from the cache for its key and group, or loads
 * through the given request and keeps the answer.
 */
public class CacheProvider {
    /**
     * Null until the first getUserCache call, then the same proxy for the life of the process.
     */
    private static UserCache userCache;

    /**
     * Synchronized so that two threads calling it first together do not each build a proxy.
     */
    public static synchronized UserCache getUserCache() {
        if (userCache == null) {
            userCache = new RxCache.Builder().build().using(UserCache.class);
        }
        return userCache;
    }

    /**
     * RxCache builds the implementation through using(), so these methods have no body; each takes
     * the loading Observable first, then the key group and eviction flag.
     */
    public interface UserCache {
        Observable<RecommendEntity.BannerEntity> getBanner(Observable<RecommendEntity.BannerEntity> banner, DynamicKeyGroup keyGroup, EvictDynamicKey evict);

        Observable<RecommendEntity.RecommendCourseEntity> getRecommendList(Observable<RecommendEntity.RecommendCourseEntity> list, DynamicKeyGroup keyGroup, EvictDynamicKey evict);

        Observable<VocationalEntity> getVocationData(Observable<VocationalEntity> vocations, DynamicKeyGroup keyGroup, EvictDynamicKey evict);

        Observable<ExperListEntity> getExperListData(Observable<ExperListEntity> experts, DynamicKeyGroup keyGroup, EvictDynamicKey evict);

        Observable<ClassTopicListEntity> getLocalHotClassList(Observable<ClassTopicListEntity> topics, DynamicKeyGroup keyGroup, EvictDynamicKey evict);

        Observable<ClassAllEntity> getMyClassList(Observable<ClassAllEntity> classes, DynamicKeyGroup keyGroup, EvictDynamicKey evict);
    }
}
