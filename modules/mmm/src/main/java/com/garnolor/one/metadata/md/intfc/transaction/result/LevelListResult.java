/*
 * Marks a list result that also carries its parent level data.
 */
package com.garnolor.one.metadata.md.intfc.transaction.result;

public interface LevelListResult<T>
        extends ParentLevelResult, ListResult<T> {
}
