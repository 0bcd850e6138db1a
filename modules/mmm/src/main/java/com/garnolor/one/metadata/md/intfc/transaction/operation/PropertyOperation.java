package com.garnolor.one.metadata.md.intfc.transaction.operation;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

/**
 * Executes an operation on one of properties of {@link IMmdNode}.
 *
 * @param <OC> type of the operation command
 * @param <O>  output of the operation
 */
public interface PropertyOperation<OC extends OperationCommand<O>, O> {
    /**
     * Executes an operation.
     *
     * @param node     node on which operation is being executed
     * @param property property on which operation is being executed
     * @param command  command for operation
     * @return output of the operation
     */
    O execute(IMmdNode node, IMmdProperty property, OC command);
}
