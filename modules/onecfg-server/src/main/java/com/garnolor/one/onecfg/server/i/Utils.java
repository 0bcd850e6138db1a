/*
 * Stream helper that builds an ImmutableMap in encounter order and lets a later duplicate key
 * overwrite an earlier one instead of failing.
 */
package com.garnolor.one.onecfg.server.i;

import com.google.common.collect.ImmutableMap;

import java.util.function.Function;
import java.util.stream.Collector;

public final class Utils {

    private Utils() {
    }

    /**
     * Collects into an ImmutableMap keeping the encounter order; a key seen twice keeps its last value.
     */
    public static <T, K, V> Collector<T, ?, ImmutableMap<K, V>> toImmutableMap(Function<? super T, ? extends K> keyMapper,
                                                                            Function<? super T, ? extends V> valueMapper) {
        // LinkedHashMap keeps a re-put key in its first position. For example, keys a, b, a with
        // values 1, 2, 3 give {a=3, b=2}. ImmutableMap.copyOf rejects null keys and null values.
        return Collector.of(
                java.util.LinkedHashMap<K, V>::new,
                (map, item) -> map.put(keyMapper.apply(item), valueMapper.apply(item)),
                (left, right) -> {
                    // When a parallel stream merges, the right part's entries win, which matches
                    // the last-value rule of a sequential run.
                    left.putAll(right);
                    return left;
                },
                ImmutableMap::copyOf);
    }
}
