/*
 * Adapts a create/update/delete result into the GraphQL mutation result, giving the alias mappings
 * and the resulting node. Both are converted through Mappers on each call. The GraphQL type name
 * is built from a template with the node's name, resolved in NodeTemplateContext.
 */
package com.garnolor.one.metadata.graphql.dto;

import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.graphql.types.commons.AliasMapping;
import com.garnolor.one.metadata.graphql.types.commons.MutationResultGT;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;
import com.garnolor.one.metadata.graphql.types.node.NodeWrapperGT;

import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
@GraphQLTypeName("#{node.name}MutationResult")
@GraphQLTemplateContext(NodeTemplateContext.class)
public class NodeMutationResultDTO implements MutationResultGT<NodeWrapperGT> {

    private final FutureFetch.CrudResult crudResult;

    public List<AliasMapping> getAliasMapping() {
        return Mappers.toAliases(crudResult.getAliases());
    }

    @Override
    public NodeDTO getResult() {
        // Returns NodeDTO, narrowing the NodeWrapperGT declared by the interface.
        return Mappers.toNode(crudResult.getNode());
    }

}
