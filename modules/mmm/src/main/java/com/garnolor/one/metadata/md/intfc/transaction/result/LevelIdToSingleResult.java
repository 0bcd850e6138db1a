/*
 * Per-id single results that also expose their parent level data.
 */
package com.garnolor.one.metadata.md.intfc.transaction.result;

import java.util.function.Function;

public interface LevelIdToSingleResult<I, T>
        extends ParentLevelResult, IdToSingleResult<I, T> {
    /**
     * Narrowed return types keep mapped results level-aware.
     */
    @Override
    <R> LevelIdToSingleResult<I, R> map(Function<T, R> mapper);

    @Override
    <J> LevelIdToSingleResult<J, T> mapKeys(Function<I, J> keyMapper);
}
