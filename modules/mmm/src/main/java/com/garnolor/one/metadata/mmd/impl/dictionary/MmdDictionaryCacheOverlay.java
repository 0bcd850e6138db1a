/*
 * Lookups ask the existing cache first and fall back to the private in-memory cache only when it
 * yields null, so values already in the existing cache always win. Auto-creation is requested only
 * from the in-memory side. Database-side conversion unions the id subselects of both caches, and
 * reload refreshes both.
 */
package com.garnolor.one.metadata.mmd.impl.dictionary;

import java.util.Collection;
import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.jooq.Converter;
import org.jooq.Record1;
import org.jooq.Select;

/**
 * Combines an existing cache, which is only read from, with an in-memory overlay that receives newly created values.
 */
@RequiredArgsConstructor
public class MmdDictionaryCacheOverlay implements MmdDictionaryCache {

    private final MmdDictionaryCache existing;
    /**
     * Constructed per instance, so every overlay starts with its own empty in-memory cache.
     */
    private final MmdDictionaryCache overlay = new MmdDictionaryCacheInMemory();

    @Override
    public void reload() {
        existing.reload();
        overlay.reload();
    }

    @Override
    public <V> Converter<Integer, V> converterWithAutoCreation(MmdDictionaryCacheType<V> cacheType) {
        // The existing cache is asked without auto-creation, so a miss there never creates a value
        // in it; only the overlay may add one.
        return combine(existing.converterWithoutAutoCreation(cacheType),
                overlay.converterWithAutoCreation(cacheType));
    }

    @Override
    public <V> Converter<Integer, V> converterWithoutAutoCreation(MmdDictionaryCacheType<V> cacheType) {
        return combine(existing.converterWithoutAutoCreation(cacheType),
                overlay.converterWithoutAutoCreation(cacheType));
    }

    @Override
    public <V> Select<Record1<Integer>> convertInDatabase(MmdDictionaryCacheType<V> cacheType, Collection<V> names) {
        // UNION ALL keeps duplicate rows, so a name known to both caches contributes an id from
        // each.
        return existing.convertInDatabase(cacheType, names)
                .unionAll(overlay.convertInDatabase(cacheType, names));
    }

    private static <X> Converter<Integer, X> combine(Converter<Integer, X> existing,
                                                     Converter<Integer, X> overlay) {
        // A null result from the existing converter in either direction falls through to the
        // overlay. The from and to types come from the existing converter.
        return Converter.ofNullable(existing.fromType(), existing.toType(),
                i -> Optional.ofNullable(existing.from(i)).orElseGet(() -> overlay.from(i)),
                x -> Optional.ofNullable(existing.to(x)).orElseGet(() -> overlay.to(x)));
    }
}
