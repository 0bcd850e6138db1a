/*
 * Declares no members. Its only effect here is a per-node templated type name for the compare
 * definition.
 */
package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;

@GraphQLTypeName("#{node.name}CompareDefinition")
@GraphQLTemplateContext(NodeTemplateContext.class)
public interface CompareNodeDefinitionGT {
    //intentionally left empty
}
