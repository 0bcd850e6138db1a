/*
 * Classifies one compared node as present on the left only, on the right only, changed, or the
 * same.
 */
package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLDescription("Type of a compare change.")
@GraphQLTypeName("CompareType")
public enum CompareTypeGT {
    LEFT_ONLY,
    RIGHT_ONLY,
    CHANGED,
    SAME,
    ;

    /**
     * True for every constant except SAME, so LEFT_ONLY and RIGHT_ONLY also count as different.
     */
    public boolean isDifferent() {
        return !SAME.equals(this);
    }
}
