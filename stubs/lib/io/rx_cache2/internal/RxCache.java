/*
 * Stand-in for RxCache 2 (not served): builds a provider interface whose methods
 * (Observable loader, DynamicKeyGroup, EvictDynamicKey) answer from memory, keyed by method, key and
 * group, and load through the loader when nothing is kept or the key is evicted.
 */
package io.rx_cache2.internal;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RxCache {
    private final Map<String, Object> records = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, (proxy, method, args) -> {
            Observable<Object> loader = (Observable<Object>) args[0];
            DynamicKeyGroup keyGroup = (DynamicKeyGroup) args[1];
            String key = method.getName() + "$" + keyGroup.getDynamicKey() + "$" + keyGroup.getGroup();
            Object kept = records.get(key);
            if (kept != null && !((EvictDynamicKey) args[2]).evict()) {
                return Observable.just(kept);
            }
            return loader.doOnNext(answer -> records.put(key, answer));
        });
    }

    public static class Builder {
        public RxCache build() {
            return new RxCache();
        }
    }
}
