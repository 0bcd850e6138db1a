package com.garnolor.one.metadata.graphql.requirements;

import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.graphql.types.node.NodeListWrapperType;
import com.garnolor.one.metadata.graphql.types.node.NodeWrapperBase;
import com.garnolor.one.metadata.graphql.types.node.NodeWrapperGT;
import com.garnolor.one.metadata.graphql.types.node.PerNodeWrapperGT;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.plugin.Spi;

import java.util.concurrent.Future;

/**
 * Provides function for mapping fetched data on node or nodes GraphQl types.
 */
@Spi
public interface GQLMappers {

    /**
     * Puts previously resolved data to 'node' or 'nodeVersion' GraphQl types.
     *
     * @param fetchedFuture future object which returns fetched data.
     * @return GraphQl types for single node.
     */
    <E extends NodeWrapperGT & PerNodeWrapperGT & NodeWrapperBase> E toNode(Future<FutureFetch.Node> fetchedFuture);

    /**
     * Puts previously resolved list of data to 'nodes' or 'nodeVersions' GraphQl types.
     *
     * @param fetchedFutureList future object which returns a list of fetched data.
     * @return GraphQl types for list of nodes.
     */
    <E extends NodeListWrapperType> E toNodeList(Future<ListResult<FutureFetch.Node>> fetchedFutureList);

}
