/*
 * Edge type of a node listing. Its GraphQL name template reads node.name from NodeTemplateContext,
 * so each metadata node gets its own named edge type.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.listing.EdgeWrapperType;

@GraphQLTemplateContext(NodeTemplateContext.class)
@GraphQLTypeName("#{node.name}NodeEdgeWrapper")
public interface NodeEdgeWrapperType<N extends NodeWrapperGT> extends EdgeWrapperType<N> {

}
