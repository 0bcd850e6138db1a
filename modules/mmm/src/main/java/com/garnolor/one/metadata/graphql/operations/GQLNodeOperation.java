package com.garnolor.one.metadata.graphql.operations;

import com.garnolor.one.metadata.md.intfc.transaction.operation.NodeOperation;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import graphql.schema.DataFetchingEnvironment;

/**
 * Handles data fetching for operations executing with {@link NodeOperation} descendants.
 *
 * @param <GQL_ARGS>   GraphQL representation of the arguments
 * @param <GQL_RESULT> GraphQL representation of the output
 * @param <OP>         operation type
 */
public interface GQLNodeOperation<GQL_ARGS, GQL_RESULT, OP extends NodeOperation<?, ?, ?>> {

    /**
     * Returns where GQL field should be registered.
     */
    default GQLTarget getTarget() {
        // Operations are registered on the root node wrapper type unless an implementation
        // overrides this method.
        return GQLTarget.ROOT_NODE_WRAPPER;
    }

    /**
     * Executes data fetcher.
     *
     * @param env       fetching environment
     * @param arguments arguments passed to GraphQL field
     */
    GQL_RESULT operationField(DataFetchingEnvironment env, GQL_ARGS arguments);

    /**
     * Tells whether this operation is supported on given node.
     *
     * @param mmdNode metamodel node on which the operation is executed
     * @return `true` if operation is supported on given node, `false` otherwise
     */
    default boolean isSupported(IMmdNode mmdNode) {
        // By default every node supports the operation, so implementations must override this to
        // restrict which node types get the field.
        return true;
    }

    /**
     * This decides which GraphQL type the operation field is attached to. Changing it moves the
     * field elsewhere in the schema.
     */
    enum GQLTarget {
        //Field is registered in the mutation type
        MUTATION,
        //Field is registered in the wrapper type of root node
        ROOT_NODE_WRAPPER,
        //Field is registered in the node version wrapper type
        NODE_VERSION
    }
}
