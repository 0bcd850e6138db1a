package com.garnolor.one.metadata.md.intfc.transaction.operation;

import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.OperationName;

/**
 * Receives operation registrations, linking each operation name to a handler for a given node.
 */
public interface OperationRegistry {
    /**
     * Assigns an operation to a node.
     *
     * @param operationName operation name
     * @param operation     operation handler
     * @param node       representation of node for which this operation will be registered
     */
    void assignOperationToNode(OperationName operationName, NodeOperation<?, ?, ?> operation, IMmdNode node);

    /**
     * Returns the working model.
     */
    IMmdModel getModel();
}
