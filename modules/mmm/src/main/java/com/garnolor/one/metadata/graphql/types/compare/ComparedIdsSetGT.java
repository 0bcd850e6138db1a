/*
 * Picks the nodes on one compare side either by a filter request or by a single id. Both fields
 * are optional in the schema.
 */
package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.commons.FilterRequest;
import com.garnolor.one.metadata.intfc.Id;

@GraphQLTypeName("ComparedIdsSet")
public interface ComparedIdsSetGT {

    @GraphQLField("filter")
    FilterRequest getFilter();

    @GraphQLField("gid")
    Id getId();
}
