/*
 * Adapts future node fetches into GraphQL node wrappers by handing each conversion to the static
 * Mappers helpers and casting the result to the type the caller expects. Callers that depend on
 * the GQLMappers interface therefore receive a Spring-managed bean instead of calling Mappers
 * directly.
 */
package com.garnolor.one.metadata.graphql.requirements;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.graphql.dto.Mappers;
import com.garnolor.one.metadata.graphql.types.node.NodeListWrapperType;
import com.garnolor.one.metadata.graphql.types.node.NodeWrapperBase;
import com.garnolor.one.metadata.graphql.types.node.NodeWrapperGT;
import com.garnolor.one.metadata.graphql.types.node.PerNodeWrapperGT;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

import java.util.concurrent.Future;

import org.springframework.stereotype.Component;

@Component
public class GQLMappersImpl implements GQLMappers {
    @Override
    public <E extends NodeWrapperGT & PerNodeWrapperGT & NodeWrapperBase> E toNode(Future<FutureFetch.Node> node) {
        return (E) Mappers.toNode(node);
    }

    @Override
    public <E extends NodeListWrapperType> E toNodeList(Future<ListResult<FutureFetch.Node>> nodes) {
        return (E) Mappers.toNodeList(nodes);
    }
}
