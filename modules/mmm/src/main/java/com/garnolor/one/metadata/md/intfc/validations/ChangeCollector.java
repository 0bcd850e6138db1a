package com.garnolor.one.metadata.md.intfc.validations;

/**
 * Collects metadata changes.
 */
public interface ChangeCollector {

    /**
     * Collect a metadata change.
     * @param change The metadata change.
     */
    void collect(MetadataChange change);
}
