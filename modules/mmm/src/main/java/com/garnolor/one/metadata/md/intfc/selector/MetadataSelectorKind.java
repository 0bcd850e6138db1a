/*
 * Names each concrete selector type, with helpers to test whether a kind belongs to a group of
 * kinds.
 */
package com.garnolor.one.metadata.md.intfc.selector;

import java.util.Arrays;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public enum MetadataSelectorKind {
    NODE_BY_ID,
    HISTORY_VERSIONS_BY_NODE_ID,
    HISTORY_VERSIONS_BY_NODES,
    NODE_BY_PARENT_AND_PROPERTY,
    NODES_BY_TYPE,
    SINGLE_NODES_BY_PARENT_AND_PROPERTY,
    LIST_NODES_BY_PARENT_AND_PROPERTY,
    COMPARE_REFERENCE_PROPERTY_NODE_EQUIVALENT,
    COMPARE_NODE_EQUIVALENT;
    
    /**
     * Linear check over the given kinds; called with no arguments it returns false.
     */
    public boolean isOneOf(MetadataSelectorKind... kinds) {
        return Arrays.asList(kinds).contains(this);
    }
    
    /**
     * True only for the three kinds that select through a parent and a property.
     */
    public boolean isByParentProperty() {
        return isOneOf(NODE_BY_PARENT_AND_PROPERTY, SINGLE_NODES_BY_PARENT_AND_PROPERTY, LIST_NODES_BY_PARENT_AND_PROPERTY);
    }
    
}
