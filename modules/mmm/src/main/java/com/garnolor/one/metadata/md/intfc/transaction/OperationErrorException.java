/*
 * Reports failed transaction operations as a runtime exception that carries the collected error
 * messages.
 */
package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.error.CoreRuntimeException;

import java.util.List;

import lombok.Builder;
import lombok.NonNull;

/**
 * Exception with handled errors
 */
public class OperationErrorException extends CoreRuntimeException {

    @Builder(builderMethodName = "operationError")
    private OperationErrorException(@NonNull List<String> errors) {
        super("OPERATION_ERROR", "OPERATION_ERROR", "Error(s) occurred during transaction operation.");
        additionalInfo("errors", errors);
    }
}
