/*
 * Per-node list of version edges, returned by the history field of NodeWrapperGT. Its name comes
 * from node.name in NodeTemplateContext.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.listing.ListWrapperType;

@GraphQLTemplateContext(NodeTemplateContext.class)
@GraphQLTypeName("#{node.name}VersionListWrapper")
public interface NodeVersionListWrapperType extends ListWrapperType<NodeVersionEdgeWrapperType> {

}
