/*
 * Per-node concrete version type that implements NodeVersionInterface. getNodeOfVersion carries no
 * GraphQL field annotation and returns a FutureFetch.Node.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.fetch.FutureFetch;

@GraphQLTemplateContext(NodeTemplateContext.class)
@GraphQLTypeName("#{node.name}Version")
public interface NodeVersionGT extends NodeVersionInterface {

    FutureFetch.Node getNodeOfVersion();

}
