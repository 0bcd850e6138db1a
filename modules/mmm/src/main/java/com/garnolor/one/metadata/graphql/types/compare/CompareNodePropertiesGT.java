/*
 * Declares no members. Its templated name gives each node its own properties compare type, which
 * compare nodes return as properties.
 */
package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;

@GraphQLTypeName("#{node.name}CompareNodeProperties")
@GraphQLTemplateContext(NodeTemplateContext.class)
public interface CompareNodePropertiesGT {
    //intentionally left empty
}
