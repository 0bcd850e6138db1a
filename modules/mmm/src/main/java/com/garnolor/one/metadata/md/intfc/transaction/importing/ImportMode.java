package com.garnolor.one.metadata.md.intfc.transaction.importing;

/**
 * The constants are listed in the order they are declared, and nothing here depends on their
 * ordinal values.
 */
public enum ImportMode {

    /**
     * Only save nodes as drafts.
     */
    ONLY_DRAFTS,
    /**
     * Send to workflow without attempting to perform merge.
     */
    SEND_TO_WORKFLOW,
    /**
     * Try to perform merge.
     */
    TRY_TO_PUBLISH,
    /**
     * Only publish nodes without merging them.
     */
    SKIP_DRAFTS
}
