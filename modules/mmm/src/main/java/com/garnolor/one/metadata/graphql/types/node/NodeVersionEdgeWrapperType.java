/*
 * Edge that wraps one NodeVersionGT in a version listing. Its GraphQL name is derived per node
 * from node.name in NodeTemplateContext.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.listing.EdgeWrapperType;

@GraphQLTemplateContext(NodeTemplateContext.class)
@GraphQLTypeName("#{node.name}VersionEdgeWrapper")
public interface NodeVersionEdgeWrapperType extends EdgeWrapperType<NodeVersionGT> {

}
