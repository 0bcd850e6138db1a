/*
 * Runtime error for a rejected update on a read-only node; every instance carries the same codes
 * and message.
 */
package com.garnolor.one.metadata.db;

import com.garnolor.one.metadata.error.CoreRuntimeException;

import lombok.Builder;

@Builder(buildMethodName = "build", builderMethodName = "upgradingInProgress")
public class TransactionIsInReadOnlyModeException extends CoreRuntimeException {

	private TransactionIsInReadOnlyModeException() {
		// Both codes and the message are fixed here; no other constructor exists.
		super("READ_ONLY", "UPGRADING_IN_PROGRESS", "Unable to update data because node is in read only mode.");
	}
}
