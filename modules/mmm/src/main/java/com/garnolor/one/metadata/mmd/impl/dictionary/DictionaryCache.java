/*
 * Keeps a two-way map between keys and values, backed by concurrent maps, and fills in misses
 * through callbacks. On a missing key, getValue creates a value with the inserter. On a missing
 * value, getKey asks the loader for its key. Each result is written into both maps so that later
 * lookups in either direction hit memory. The IfExists variants only read.
 */
package com.garnolor.one.metadata.mmd.impl.dictionary;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

/**
 * Lombok generates a constructor taking name, inserter and loader that leaves both maps empty; the
 * four-argument constructor preloads them.
 */
@RequiredArgsConstructor
class DictionaryCache<K, V> {
    private final Map<K, V> items = new ConcurrentHashMap<>();
    private final Map<V, K> reverse = new ConcurrentHashMap<>();
    private final String name;

    private final Function<K, V> inserter;
    private final Function<V, K> loader;

    public DictionaryCache(String name, Map<K, V> initialValues, Function<K, V> inserter, Function<V, K> loader) {
        this.name = name;
        this.inserter = inserter;
        this.loader = loader;
        reload(initialValues);
    }

    /**
     * Clears and refills in place, so holders of this object see the new contents. If two keys
     * share a value, Collectors.toMap throws IllegalStateException after items has already been
     * filled.
     */
    void reload(Map<K, V> initialValues) {
        items.clear();
        reverse.clear();
        items.putAll(initialValues);
        reverse.putAll(initialValues.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getValue, Map.Entry::getKey))
        );
    }

    Optional<V> getValueIfExists(K key) {
        return Optional.ofNullable(items.get(key));
    }

    Optional<K> getKeyIfExists(V value) {
        return Optional.ofNullable(reverse.get(value));
    }

    V getValue(K key) {
        V value = items.get(key);
        if (value == null) {
            // Whatever the inserter returns is stored in both maps. A null result makes the
            // ConcurrentHashMap put throw NullPointerException.
            value = inserter.apply(key);
            items.put(key, value);
            reverse.put(value, key);
        }
        return value;
    }

    K getKey(V value) {
        var key = reverse.get(value);
        if (key == null) {
            // A null from the loader means the value is unknown and becomes an
            // IllegalArgumentException that lists the cached items.
            key = loader.apply(value);
            if (key == null) {
                throw new IllegalArgumentException(String.format("Unable to find key for value %s. Values: %s", value, items));
            } else {
                items.put(key, value);
                reverse.put(value, key);
            }
        }
        return key;
    }

    public void clear() {
        items.clear();
        reverse.clear();
    }

    @Override
    public String toString() {
        return "DictionaryCache(name =" + name + ", items=" + items + ")";
    }

}
