/*
 * Immutable set of allowed operations for a node or property; EMPTY holds none, so hasPermissionTo
 * is false for every operation.
 */
package com.garnolor.one.metadata.md.intfc.node;

import com.garnolor.one.metadata.operations.OperationName;

import java.util.Collections;
import java.util.Set;

import lombok.NonNull;
import lombok.Value;

/**
 * Shows permissions on a given node or property
 *
 */
@Value
public class NodePermissions implements PermissionsContainer {
    @NonNull
    Set<OperationName> operations;
    public static final NodePermissions EMPTY = new NodePermissions(Collections.emptySet());
}
