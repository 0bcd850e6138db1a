/*
 * Lets the MMD and DB processors of one compound operation share its expansion: the first process
 * call visits each contained operation with the change definition, filling it, and later calls
 * leave it as it is.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import com.garnolor.one.metadata.impl.core.upgrade.operations.CompoundChangeOperation;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class CompoundProcessor {
	private final CompoundChangeOperation operation;

	@Getter
	private final MmdChangeOperationVisitor.ChangeDefinition changeDefinition;

	private boolean processed = false;

	// the contained operations are dispatched to the change definition only once
	void process() {
		if (!processed) {
			// The flag is set before dispatching, so a nested call made while visiting does not
			// dispatch a second time.
			processed = true;
			operation.getChangeOperations().forEach(op -> op.accept(changeDefinition));
		}
	}
}
