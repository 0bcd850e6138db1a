package com.garnolor.one.metadata.md.intfc.transaction.result;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;

public interface IdToListResult<I, T> extends IdToResult<I, ListResult<T>> {
    static <I, R> IdToListResult<I, R> emptyResult(ListResult<R> emptyResult) {
        // The same empty list instance is returned for every id, so callers get a usable list
        // rather than null for unknown ids.
        return new EmptyIdToListResult(emptyResult);
    }

    /**
     * Creates a new result so that each value from the original result
     * is mapped by the mapper.
     */
    default <R> IdToListResult<I, R> map(Function<T, R> mapper) {
        // The index is ignored, so implementations only need to provide mapIndexed.
        return mapIndexed((t, i) -> mapper.apply(t));
    }

    /**
     * Creates a new result so that each value from the original result
     * is mapped by the mapper which also gets index of the value.
     */
    <R> IdToListResult<I, R> mapIndexed(BiFunction<T, Integer, R> mapper);

    /**
     * Flattens the values of the lists and returns a stream of all values.
     */
    Stream<T> itemsStream();

    <J> IdToListResult<J, T> mapKeys(Function<I, J> keyMapper);

    <R> IdToListResult<I, R> mapLists(Function<ListResult<T>, ListResult<R>> mapper);


    /**
     * Raw types let one empty instance stand for any key and value types; every mapping returns
     * this same object, because there is nothing to transform.
     */
    @AllArgsConstructor
    class EmptyIdToListResult implements IdToListResult {
        private final ListResult emptyResult;

        @Override
        public ListResult get(Object id) {
            // Returns the shared empty list for any id, including ids never added and null.
            return emptyResult;
        }

        @Override
        public Set getIds() {
            return Collections.emptySet();
        }

        @Override
        public IdToListResult mapIndexed(BiFunction mapper) {
            return this;
        }

        @Override
        public Stream stream() {
            return Stream.empty();
        }

        @Override
        public Stream<Map.Entry> entriesStream() {
            return Stream.empty();
        }

        @Override
        public Stream itemsStream() {
            return Stream.empty();
        }

        @Override
        public IdToListResult mapKeys(Function keyMapper) {
            return this;
        }

        @Override
        public IdToListResult mapLists(Function mapper) {
            return this;
        }
    }
}
