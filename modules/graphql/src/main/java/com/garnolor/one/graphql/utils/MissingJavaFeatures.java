/*
 * Builds maps and entries like Map.of and Map.entry, but accepts null keys and values.
 */
package com.garnolor.one.graphql.utils;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map literals like {@code Map.of}/{@code Map.entry}, but null values are allowed.
 */
public final class MissingJavaFeatures {

    private MissingJavaFeatures() {
    }

    public static <K, V> Map.Entry<K, V> entry(K key, V value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Map.Entry<? extends K, ? extends V>... entries) {
        // A LinkedHashMap keeps the given order and stays mutable; a repeated key keeps its later
        // value, where Map.of would throw.
        Map<K, V> map = new LinkedHashMap<>();
        for (Map.Entry<? extends K, ? extends V> entry : entries) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }
}
