/*
 * Wraps a map from id to one value, giving null for unknown ids and building new instances for
 * value and key transformations.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.md.intfc.transaction.result.IdToSingleResult;

import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class IdToSingleResultImpl<I, T> implements IdToSingleResult<I, T> {

    private final Map<I, T> data;

    @Override
    public T get(I id) {
        return data.getOrDefault(id, null);
    }

    public Set<I> getIds() {
        return data.keySet();
    }

    /**
     * Collectors.toMap rejects null values with NullPointerException, so mapper must return a
     * non-null value for every entry; unknown ids still give null from get.
     */
    @Override
    public <R> IdToSingleResult<I, R> map(Function<T, R> mapper) {
        return new IdToSingleResultImpl<>(data.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, e -> mapper.apply(e.getValue())))
        );
    }

    /**
     * Two ids mapped to one key make toMap throw IllegalStateException instead of keeping either
     * value.
     */
    public <J> IdToSingleResult<J, T> mapKeys(Function<I, J> keyMapper) {
        return new IdToSingleResultImpl<>(data.entrySet().stream()
                .collect(Collectors.toMap(e -> keyMapper.apply(e.getKey()), Map.Entry::getValue))
        );
    }

    @Override
    public Stream<T> stream() {
        return data.values().stream();
    }

    @Override
    public Stream<Map.Entry<I, T>> entriesStream() {
        return data.entrySet().stream();
    }

}
