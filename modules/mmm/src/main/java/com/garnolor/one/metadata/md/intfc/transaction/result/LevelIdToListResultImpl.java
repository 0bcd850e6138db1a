/*
 * Wraps an id-to-list result together with an optional parent level result, so one object answers
 * both the per-id list queries and the parent-level queries. Every list query and transform goes
 * straight to idToListResult, while the three parent-level accessors read parentLevelResult and
 * fail when it is absent.
 */
package com.garnolor.one.metadata.md.intfc.transaction.result;

import com.garnolor.one.metadata.md.intfc.selector.StoredInterpretation;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Stream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.AllArgsConstructor;

@AllArgsConstructor
class LevelIdToListResultImpl<I, T> implements LevelIdToListResult<I, T> {
    /**
     * May be null; only the three parent-level accessors read it, so a null value breaks them but
     * leaves every list query working.
     */
    @Nullable
    private final ParentLevelResult parentLevelResult;
    private final IdToListResult<I, T> idToListResult;

    /**
     * The mapped result comes from the delegate alone, so it is a plain IdToListResult without
     * this object's parent level data; map, mapKeys and mapLists below behave the same way.
     */
    @Override
    public <R> IdToListResult<I, R> mapIndexed(BiFunction<T, Integer, R> mapper) {
        return idToListResult.mapIndexed(mapper);
    }

    @Override
    public Stream<T> itemsStream() {
        return idToListResult.itemsStream();
    }

    @Override
    public <R> IdToListResult<I, R> map(Function<T, R> mapper) {
        return idToListResult.map(mapper);
    }

    @Override
    public <J> IdToListResult<J, T> mapKeys(Function<I, J> keyMapper) {
        return idToListResult.mapKeys(keyMapper);
    }

    @Override
    public <R> IdToListResult<I, R> mapLists(Function<ListResult<T>, ListResult<R>> mapper) {
        return idToListResult.mapLists(mapper);
    }

    @Override
    public ListResult<T> get(I id) {
        return idToListResult.get(id);
    }

    @Override
    public Set<I> getIds() {
        return idToListResult.getIds();
    }

    @Override
    public Stream<ListResult<T>> stream() {
        return idToListResult.stream();
    }

    @Override
    public Stream<Map.Entry<I, ListResult<T>>> entriesStream() {
        return idToListResult.entriesStream();
    }

    /**
     * Objects.requireNonNull throws NullPointerException with the given message when no parent
     * level result was supplied, rather than returning null; ids and getStoredInterpretation do
     * the same.
     */
    @Override
    public ParentLevelTable getTable() {
        return Objects.requireNonNull(parentLevelResult,
                "Parent Level Result is null (only count was computed).").getTable();
    }

    @Override
    public ParentLevelMemoryTable ids() {
        return Objects.requireNonNull(parentLevelResult,
                "Parent Level Result is null (only count was computed).").ids();
    }

    @Nonnull
    @Override
    public StoredInterpretation getStoredInterpretation() {
        return Objects.requireNonNull(parentLevelResult,
                "Parent Level Result is null (only count was computed).").getStoredInterpretation();
    }
}
