/*
 * Stand-in for RxCache 2 (not served): whether to drop the cached answer and load it anew.
 */
package io.rx_cache2;

public class EvictDynamicKey {
    private final boolean evict;

    public EvictDynamicKey(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
