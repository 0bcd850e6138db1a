/*
 * Two-flag GraphQL value saying whether a capability is supported and whether it works standalone
 * on the node.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;

import lombok.AllArgsConstructor;

@GraphQLDescription("Capability is either not supported or only when in some of parent context or directly on the node.")
@AllArgsConstructor
public class PersistenceStandaloneCapabilityGT {
    private final boolean supported;
    private final boolean standalone;

    @GraphQLField
    public boolean standalone() {
        return standalone;
    }

    @GraphQLField
    public boolean supported() {
        return supported;
    }
}
