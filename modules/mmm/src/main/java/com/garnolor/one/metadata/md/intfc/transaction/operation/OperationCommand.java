package com.garnolor.one.metadata.md.intfc.transaction.operation;

/**
 * Command defining type of operation & its parameters as a payload.
 *
 * @param <RESULT> result of operation defined by this operation command
 */
public interface OperationCommand<RESULT> {
}
