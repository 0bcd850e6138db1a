package com.garnolor.one.metadata.md.intfc.transaction;

/**
 * Should the operation on published node propagate to its drafts?
 */
public enum DraftResolutionMode {
    /**
     * Propagate operation to all available drafts.
     */
    PROPAGATE,
    /**
     * Stick to the published node only.
     */
    REQUESTED_ONLY
}
