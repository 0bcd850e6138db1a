/*
 * One typed piece of a search query: a required type string plus an optional value.
 */
package com.garnolor.one.metadata.graphql.types.node.search.query;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

public interface QueryPartInputGT {
    @GraphQLField("type")
    @GraphQLNonNull
    String getType();

    @GraphQLField("value")
    String getValue();
}
