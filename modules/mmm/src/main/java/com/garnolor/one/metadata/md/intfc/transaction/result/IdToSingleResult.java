package com.garnolor.one.metadata.md.intfc.transaction.result;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Result wrapper for any query that associates result with node id.
 *
 * @param <I> type of ID
 * @param <T> type of result
 */
public interface IdToSingleResult<I, T> extends IdToResult<I, T> {
    static <I, R> IdToSingleResult<I, R> emptyResult() {
        // One shared raw instance serves every type pair; the unchecked conversion holds because
        // it never yields a value.
        return _EMPTY_RESULT;
    }

    /**
     * Creates a new result mapping value of each id to a new value.
     *
     * @return New value transformed from this result.
     */
    <R> IdToSingleResult<I, R> map(Function<T, R> mapper);

    <J> IdToSingleResult<J, T> mapKeys(Function<I, J> keyMapper);

    /**
     * get returns null for every id, so callers cannot tell a missing id from a null value; map
     * and mapKeys return the same instance without calling the function.
     */
    IdToSingleResult _EMPTY_RESULT = new IdToSingleResult() {
        @Override
        public IdToSingleResult mapKeys(Function keyMapper) {
            return this;
        }

        @Override
        public Object get(Object id) {
            return null;
        }

        @Override
        public Set getIds() {
            return Collections.emptySet();
        }

        @Override
        public IdToSingleResult map(Function mapper) {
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
    };

}
