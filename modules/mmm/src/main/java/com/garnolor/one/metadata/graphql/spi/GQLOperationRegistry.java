/*
 * Maps a node operation interface to a per-node factory. The generic bound makes the factory's
 * GraphQL operation wrap that same operation type.
 */
package com.garnolor.one.metadata.graphql.spi;

import com.garnolor.one.metadata.graphql.operations.GQLNodeOperation;
import com.garnolor.one.metadata.md.intfc.transaction.operation.NodeOperation;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.function.Function;

public interface GQLOperationRegistry {

    <OP extends NodeOperation<?, ?, ?>> void registerGQLOperation(Class<OP> operationInterface, Function<IMmdNode, GQLNodeOperation<?, ?, OP>> gqlOperation);

}
