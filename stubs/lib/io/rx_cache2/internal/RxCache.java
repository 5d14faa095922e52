/*
 * Stand-in for RxCache 2 (not served): builds a provider interface whose methods
 * (Observable loader, DynamicKeyGroup, EvictDynamicKey) answer from memory, keyed by method, key and
 * group, and load through the loader when nothing is kept or the key is evicted. A record is kept as
 * JSON, so each answer from the cache is a copy of its own.
 */
package io.rx_cache2.internal;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RxCache {
    private final Map<String, String> records = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, (proxy, method, args) -> {
            Observable<Object> loader = (Observable<Object>) args[0];
            DynamicKeyGroup keyGroup = (DynamicKeyGroup) args[1];
            String key = method.getName() + "$" + keyGroup.getDynamicKey() + "$" + keyGroup.getGroup();
            Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
            String kept = records.get(key);
            if (kept != null && !((EvictDynamicKey) args[2]).evict()) {
                return Observable.just(gson.fromJson(kept, type));
            }
            return loader.doOnNext(answer -> records.put(key, gson.toJson(answer)));
        });
    }

    public static class Builder {
        public RxCache build() {
            return new RxCache();
        }
    }
}
