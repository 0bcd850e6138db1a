/*
 * Serves the `_operationSets` GraphQL query for one node path. It resolves the path in the MMD
 * model and fails with `NodeNotFound` when nothing matches. It then pages the operation sets from
 * that node's registry and returns them as edges with cursors. Registries and model are injected
 * by `PermissionsTypesRegistrar`.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.db.impl.operationset.OperationSetRegistries;
import com.garnolor.one.metadata.error.CoreRuntimeException;
import com.garnolor.one.metadata.graphql.types.listing.Cursor;
import com.garnolor.one.metadata.graphql.types.listing.PagingArguments;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResultImpl;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Optional;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class OperationSetsQuery {

    private final OperationSetRegistries operationSetRegistries;

    private final IMmdModel mmdModel;

    @GraphQLNonNull
    @GraphQLField("_operationSets")
    public OperationSetListWrapper operationSets(@Arguments PagingArguments pagingArguments,
                                                 @Argument("nodePath") String nodePath
    ) {
        // The string argument is parsed into a `NodePath` before lookup, and the model returns an
        // empty Optional when no instance has that path.
        final Optional<? extends IMmdNodeInstance> nodeInstance = mmdModel.getNodeInstance(NodePath.fromString(nodePath));
        if (nodeInstance.isEmpty()) {
            // Raised as a `CoreRuntimeException` with code NODE_NOT_FOUND and reason
            // NODE_PATH_DOES_NOT_EXISTS, so the paging below only runs for an existing node.
            throw new NodeNotFound("NODE_PATH_DOES_NOT_EXISTS",
                    String.format("Node for path %s does not exists!", nodePath)
            );
        }

        // The registry is chosen by the instance's node, then the full list is cut to the
        // requested page before each entry is wrapped in an `OperationSetDTO`.
        final ListResult<OperationSetDTO> operationSetDTOListResult = ListResultImpl
                .fromList(
                        operationSetRegistries.getRegistryForNode(nodeInstance.get().getNode()).getOperationSets(),
                        pagingArguments.getPagingRequest()
                )
                .map(OperationSetDTO::new);

        // Each edge's cursor combines the number of skipped items with the entry's index in the
        // page. For example, with 20 skipped, the fourth entry gets `createCursor(20, 3)`.
        return new OperationSetListWrapper(
                operationSetDTOListResult.mapIndexed((v, i) -> 
                        new OperationSetEdgeWrapper(v, Cursor.createCursor(operationSetDTOListResult.getSkipped(), i))
                )
        );
    }

    /**
     * Private error type that fixes the error code to NODE_NOT_FOUND while callers supply reason,
     * message and optional cause.
     */
    private static class NodeNotFound extends CoreRuntimeException {

        private static final String CODE = "NODE_NOT_FOUND";

        public NodeNotFound(String reason, String message) {
            super(CODE, reason, message);
        }

        public NodeNotFound(String reason, String message, Throwable cause) {
            super(CODE, reason, message, cause);
        }
    }

}
