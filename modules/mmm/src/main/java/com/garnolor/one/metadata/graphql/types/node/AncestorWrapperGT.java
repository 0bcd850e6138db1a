/*
 * Defines the AncestorWrapper GraphQL type: every field it inherits from NodeWrapperBase, plus the
 * name of the property that holds the embedded child.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName("AncestorWrapper")
public interface AncestorWrapperGT extends NodeWrapperBase {

    @GraphQLField("childProperty")
    @GraphQLDescription("Specifies which property the child is embedded in.")
    String getChildProperty();

}
