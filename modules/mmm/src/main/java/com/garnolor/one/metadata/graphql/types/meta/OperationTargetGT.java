/*
 * Mirrors GQLNodeOperation.GQLTarget as a GraphQL enum, and converts from it by matching the
 * wrapped target.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.operations.GQLNodeOperation;

import lombok.RequiredArgsConstructor;

@GraphQLTypeName("OperationTarget")
@RequiredArgsConstructor
public enum OperationTargetGT {

    MUTATION(GQLNodeOperation.GQLTarget.MUTATION),
    ROOT_NODE_WRAPPER(GQLNodeOperation.GQLTarget.ROOT_NODE_WRAPPER),
    NODE_VERSION(GQLNodeOperation.GQLTarget.NODE_VERSION);

    private final GQLNodeOperation.GQLTarget target;

    /**
     * This is a linear scan over the constants. A target with no matching constant, including
     * null, ends in IllegalStateException rather than a null result.
     */
    public static OperationTargetGT from(GQLNodeOperation.GQLTarget target) {
        for (var value : values()) {
            if (value.target.equals(target)) {
                return value;
            }
        }
        throw new IllegalStateException("No mapping for target " + target);
    }
}
