/*
 * Pairs a required parent level result with an id-to-single-value result: parent-level accessors
 * read the first, while per-id lookups and streams read the second.
 */
package com.garnolor.one.metadata.md.intfc.transaction.result;

import com.garnolor.one.metadata.md.intfc.selector.StoredInterpretation;

import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

import javax.annotation.Nonnull;

import lombok.AllArgsConstructor;
import lombok.NonNull;

@AllArgsConstructor
class LevelIdToSingleResultImpl<I, T> implements LevelIdToSingleResult<I, T> {
    @NonNull
    private final ParentLevelResult parentLevelResult;
    private final IdToSingleResult<I, T> idToSingleResult;

    @Override
    public ParentLevelTable getTable() {
        return parentLevelResult.getTable();
    }

    @Override
    public ParentLevelMemoryTable ids() {
        return parentLevelResult.ids();
    }

    @Nonnull
    @Override
    public StoredInterpretation getStoredInterpretation() {
        return parentLevelResult.getStoredInterpretation();
    }

    @Override
    public T get(I id) {
        return idToSingleResult.get(id);
    }

    @Override
    public Set<I> getIds() {
        return idToSingleResult.getIds();
    }

    @Override
    public Stream<T> stream() {
        return idToSingleResult.stream();
    }

    @Override
    public Stream<Map.Entry<I, T>> entriesStream() {
        return idToSingleResult.entriesStream();
    }

    /**
     * Unlike the list wrapper, mapping keeps the level data: the delegate's mapped result is
     * rewrapped with the same parentLevelResult through LevelResultsHelper, so the return stays a
     * LevelIdToSingleResult; mapKeys does the same.
     */
    @Override
    public <R> LevelIdToSingleResult<I, R> map(Function<T, R> mapper) {
        return LevelResultsHelper.createLevelSingleResult(parentLevelResult, idToSingleResult.map(mapper));
    }

    @Override
    public <J> LevelIdToSingleResult<J, T> mapKeys(Function<I, J> keyMapper) {
        return LevelResultsHelper.createLevelSingleResult(parentLevelResult, idToSingleResult.mapKeys(keyMapper));
    }
}
