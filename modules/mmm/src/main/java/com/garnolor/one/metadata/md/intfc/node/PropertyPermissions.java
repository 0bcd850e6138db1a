/*
 * Immutable value holding the set of operation names allowed on a property, with a shared EMPTY
 * instance that grants no operations.
 */
package com.garnolor.one.metadata.md.intfc.node;

import com.garnolor.one.metadata.operations.OperationName;

import java.util.Collections;
import java.util.Set;

import lombok.Value;

@Value
public class PropertyPermissions implements PermissionsContainer {
	public static final PropertyPermissions EMPTY = new PropertyPermissions(Collections.emptySet());

	Set<OperationName> operations;
}
