package com.garnolor.one.metadata.graphql.types;

/**
 * Ordering keys; a lower value puts the type earlier in the schema.
 */
public class TypeRegistrationOrder {
    // Order of types by visibility;
    // The types we want to show first in the schema
    // will have lowest value, the less important
    // ones will have higher value.
    public static final int COMMON_TYPES = Integer.MIN_VALUE;
    /**
     * Gaps of 20 leave room for new groups in between without renumbering. None of these can
     * overflow, since all sit close to MIN_VALUE.
     */
    public static final int SCALAR_TYPES = COMMON_TYPES + 20;
    public static final int NODE_TYPES = COMMON_TYPES + 40;
    public static final int COMPARE_NODE_TYPES = COMMON_TYPES + 60;
}
