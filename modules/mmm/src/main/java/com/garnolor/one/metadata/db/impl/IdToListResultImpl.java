/*
 * Holds list results keyed by id and answers lookups for unknown ids with one shared empty result.
 * Each transforming method builds a new instance from a fresh map and carries over the same
 * emptyResult unchanged.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.md.intfc.transaction.result.IdToListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class IdToListResultImpl<I, T> implements IdToListResult<I, T> {

    private final Map<I, ListResult<T>> data;
    /**
     * Raw-typed result returned by get for any id without an entry; it is never passed through a
     * mapper, so mapIndexed and mapLists return it as is for missing ids.
     */
    private final ListResult emptyResult;

    @Override
    public ListResult<T> get(I id) {
        return data.getOrDefault(id, emptyResult);
    }

    @Override
    public Set<I> getIds() {
        // Returns the backing map's key set view, not a copy.
        return data.keySet();
    }

    public <R> IdToListResult<I, R> mapIndexed(BiFunction<T, Integer, R> mapper) {
        return new IdToListResultImpl<>(data.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().mapIndexed(mapper))),
                emptyResult);
    }

    @Override
    public Stream<ListResult<T>> stream() {
        return data.values().stream();
    }

    public Stream<Map.Entry<I, ListResult<T>>> entriesStream() {
        return data.entrySet().stream();
    }

    @Override
    public Stream<T> itemsStream() {
        // Flattens the values of every list into one stream, in the backing map's iteration order.
        return data.values().stream().flatMap(values -> values.values().stream());
    }

    /**
     * Collectors.toMap throws IllegalStateException if keyMapper sends two ids to the same key,
     * for example ids 1 and 2 both mapped to "a".
     */
    public <J> IdToListResult<J, T> mapKeys(Function<I, J> keyMapper) {
        return new IdToListResultImpl<>(data.entrySet().stream()
                .collect(Collectors.toMap(e -> keyMapper.apply(e.getKey()), Map.Entry::getValue)),
                emptyResult);
    }

    @Override
    public <R> IdToListResult<I, R> mapLists(Function<ListResult<T>, ListResult<R>> mapper) {
        return new IdToListResultImpl<>(data.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, e -> mapper.apply(e.getValue()))),
                emptyResult);
    }

}
