/*
 * One property of a debug record, held as a name/value pair. The name is non-null, while the value
 * may be null.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName("SqlSelectDebugPropertyValue")
public interface SqlSelectDebugPropertyValueGT {

    @GraphQLField
    @GraphQLNonNull
    String name();

    @GraphQLField
    String value();

}
