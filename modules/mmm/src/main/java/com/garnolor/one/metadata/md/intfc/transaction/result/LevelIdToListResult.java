/*
 * Adds parent level data to per-id list results; transforms keep plain return types.
 */
package com.garnolor.one.metadata.md.intfc.transaction.result;

public interface LevelIdToListResult<I, T>
        extends ParentLevelResult, IdToListResult<I, T> {
}
