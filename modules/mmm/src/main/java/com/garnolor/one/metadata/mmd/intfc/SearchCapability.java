package com.garnolor.one.metadata.mmd.intfc;

import lombok.Value;

/**
 * Immutable value; equality is by the flag alone.
 */
@Value
public class SearchCapability {

    /**
     * Whether is supported search on objects or operators
     */
    boolean supportsObjectsOperators;
}
