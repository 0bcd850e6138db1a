/*
 * Per-node list type named from node.name in NodeTemplateContext. It adds the policy fields of
 * PolicyListWrapperType to a list of node edges F.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTemplateContext(NodeTemplateContext.class)
@GraphQLTypeName("#{node.name}NodeListWrapper")
public interface NodeListWrapperType<F extends NodeEdgeWrapperType> extends PolicyListWrapperType<F> {

}
