/*
 * Pairs the ids of a node on the left and right compare sides. Either may be absent, since neither
 * is non-null.
 */
package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.intfc.Id;

@GraphQLTypeName("CompareNodeId")
public interface CompareNodeIdGT {

    @GraphQLField("leftId")
    Id getLeftId();

    @GraphQLField("rightId")
    Id getRightId();

}
