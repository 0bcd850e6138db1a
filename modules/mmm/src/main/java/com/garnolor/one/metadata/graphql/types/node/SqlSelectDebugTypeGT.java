/*
 * Exposes SQL text through a single nullable sql field.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName("SqlSelectDebug")
public interface SqlSelectDebugTypeGT {

    @GraphQLField("sql")
    String sql();

}
