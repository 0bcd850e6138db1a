/*
 * Database-backed dictionary cache. The constructor creates the dictionary table if needed and
 * builds a DictionaryCache for every kind, preloaded from the table. Misses either insert new rows
 * or look ids up, depending on the converter chosen. reload re-reads every kind into the existing
 * cache objects.
 */
package com.garnolor.one.metadata.mmd.impl.dictionary;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.db.DbSource;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import lombok.AllArgsConstructor;

import org.jooq.Converter;
import org.jooq.DSLContext;
import org.jooq.Record1;
import org.jooq.Select;

/**
 * Lombok generates a constructor taking only source and table; it neither creates the table nor
 * fills caches, which only the one-argument constructor does.
 */
@AllArgsConstructor
public class MmdDictionaryCacheImpl implements MmdDictionaryCache {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(MmdDictionaryCacheImpl.class);

    private final DbSource source;
    private final MmdDictionaryTable table;
    private final Map<MmdDictionaryCacheType<?>, DictionaryCache<?, Integer>> caches = new HashMap<>();

    public MmdDictionaryCacheImpl(DbSource source) {
        this.source = source;
        table = new MmdDictionaryTable();

        // The table must exist before the loads below read from it.
        source.processInDsl((Consumer<DSLContext>) table::createTableIfNotExists);

        for (var cacheType : CACHE_TYPES) {
            caches.put(cacheType, createCache(cacheType));
        }
    }

    @Override
    public void reload() {
        for (var cacheType : CACHE_TYPES) {
            reloadCache(cacheType);
        }
    }

    /**
     * Refills the existing cache rather than replacing it, so converters created earlier, which
     * hold that object, see the new data.
     */
    private <V> void reloadCache(MmdDictionaryCacheType<V> cacheType) {
        DictionaryCache<V, Integer> cache = (DictionaryCache<V, Integer>) caches.get(cacheType);
        cache.reload(loadInitialValues(cacheType));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V> Converter<Integer, V> converterWithAutoCreation(MmdDictionaryCacheType<V> cacheType) {
        var cache = (DictionaryCache<V, Integer>) this.caches.get(cacheType);
        // Reading an id returns the cached value, or the stored value selected by the loader.
        // Writing a value returns its id and inserts a row for a new value. Null converts to null
        // in both directions.
        return Converter.ofNullable(
                Integer.class,
                cacheType.getValueType(),
                cache::getKey,
                cache::getValue
        );
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V> Converter<Integer, V> converterWithoutAutoCreation(MmdDictionaryCacheType<V> cacheType) {
        var cache = (DictionaryCache<V, Integer>) caches.get(cacheType);

        // Misses map to null in both directions, and nothing is inserted or loaded.
        return Converter.ofNullable(
                Integer.class,
                cacheType.getValueType(),
                v -> cache.getKeyIfExists(v).orElse(null),
                k -> cache.getValueIfExists(k).orElse(null)
        );
    }

    @Override
    public <V> Select<Record1<Integer>> convertInDatabase(MmdDictionaryCacheType<V> cacheType, Collection<V> names) {
        // Resolution happens entirely in SQL against the dictionary table, not through the cache.
        return table.listIds(cacheType, names);
    }

    private <V> DictionaryCache<V, Integer> createCache(MmdDictionaryCacheType<V> cacheType) {
        Map<V, Integer> loaded = loadInitialValues(cacheType);
        // The inserter writes a new row for a value and returns its id. The loader selects the
        // value stored under an id.
        return new DictionaryCache<>(
                cacheType.getDiscriminator(),
                loaded,
                name -> source.processInDsl((DSLContext dsl) -> table.insert(dsl, cacheType, name)),
                value -> source.processInDsl((DSLContext dsl) -> table.select(dsl, cacheType, value))
        );
    }

    private <V> Map<V, Integer> loadInitialValues(MmdDictionaryCacheType<V> cacheType) {
        return source.processInDsl((DSLContext dsl) -> table.list(dsl, cacheType));
    }

}
