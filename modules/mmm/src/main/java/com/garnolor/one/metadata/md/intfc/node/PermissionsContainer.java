package com.garnolor.one.metadata.md.intfc.node;

import com.garnolor.one.metadata.operations.OperationName;

import java.util.Set;

public interface PermissionsContainer {

    /**
     * All permissions related to the container
     *
     * @return all permissions related to the container
     */
    Set<OperationName> getOperations();

    /**
     * Checks if this operation is allowed
     *
     * @param op operation to check
     * @return true if the operation is allowed
     */
    default boolean hasPermissionTo(OperationName op) {
        // An operation is allowed only if it is in getOperations; no hierarchy of operations is
        // applied.
        return getOperations().contains(op);
    }

}
