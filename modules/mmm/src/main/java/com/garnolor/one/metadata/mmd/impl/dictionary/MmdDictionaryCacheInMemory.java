/*
 * In-memory dictionary cache that needs no database. Every kind gets an initially empty
 * DictionaryCache, and ids are drawn from one counter shared across all kinds. New values receive
 * ids only through converterWithAutoCreation, so an id that is absent from memory cannot exist.
 */
package com.garnolor.one.metadata.mmd.impl.dictionary;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.jooq.Converter;
import org.jooq.Field;
import org.jooq.Record1;
import org.jooq.Row1;
import org.jooq.Select;
import org.jooq.Table;
import org.jooq.impl.DSL;

public class MmdDictionaryCacheInMemory implements MmdDictionaryCache {

    /**
     * The counter is shared by all kinds: the first TYPE value gets 1, and a NODE value created
     * afterwards gets 2.
     */
    private final AtomicInteger counter = new AtomicInteger(0);
    protected final Map<MmdDictionaryCacheType<?>, DictionaryCache<?, Integer>> caches;

    public MmdDictionaryCacheInMemory() {
        caches = CACHE_TYPES.stream().collect(Collectors.toMap(
                Function.identity(),
                ct -> createInMemoryCache(ct.getDiscriminator())
        ));
    }

    @Override
    public void reload() {
        // nothing to load
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> Converter<Integer, V> converterWithAutoCreation(MmdDictionaryCacheType<V> cacheType) {
        var cache = (DictionaryCache<V, Integer>) caches.get(cacheType);
        return Converter.ofNullable(
                Integer.class,
                cacheType.getValueType(),
                cache::getKey,
                cache::getValue
        );
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> Converter<Integer, V> converterWithoutAutoCreation(MmdDictionaryCacheType<V> cacheType) {
        var cache = (DictionaryCache<V, Integer>) caches.get(cacheType);
        // Unlike the database version, a miss here throws NoSuchElementException from orElseThrow
        // instead of yielding null.
        return Converter.ofNullable(
                Integer.class,
                cacheType.getValueType(),
                name -> cache.getKeyIfExists(name).orElseThrow(),
                id -> cache.getValueIfExists(id).orElseThrow()
        );
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V> Select<Record1<Integer>> convertInDatabase(MmdDictionaryCacheType<V> cacheType, Collection<V> names) {
        DictionaryCache<V, Integer> cache = (DictionaryCache<V, Integer>) caches.get(cacheType);
        // Names that have no id are dropped, so the VALUES table holds only known ids; for
        // example, names a and unknown with a mapped to 3 yield a single row, 3.
        var rows = names.stream().flatMap(it -> cache.getValueIfExists(it).stream()).map(DSL::row).toArray(Row1[]::new);
        Table<Record1<Integer>> table = DSL.values(rows);
        Field<Integer> field = table.field(0, Integer.class);
        return DSL.select(field).from(table);
    }

    private <K> DictionaryCache<K, Integer> createInMemoryCache(String name) {
        return new DictionaryCache<>(
                name,
                Map.of(),
                (k) -> counter.incrementAndGet(),
                k -> {
                    // Ids originate only from the inserter, which records both directions, so an
                    // id missing from the reverse map cannot be recovered here.
                    throw new IllegalStateException("In memory dictionary cache must contain all keys and values.");
                }
        );
    }

}
