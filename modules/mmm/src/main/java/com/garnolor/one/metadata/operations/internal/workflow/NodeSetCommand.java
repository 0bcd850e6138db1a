package com.garnolor.one.metadata.operations.internal.workflow;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationCommand;

/**
 * Interface implemented by commands that alter Node Set.
 *
 * @param <R> Return type of {@link NodeOperation} for this command.
 */
interface NodeSetCommand<R> extends OperationCommand<R> {

    /**
     * Transaction in which the node set identified by getId() is looked up.
     */
    IMdTransaction getTransaction();

    /**
     * @return {@link Id} of the Node set.
     */
    Id getId();

    /**
     * @return additional information about the operation.
     */
    String getComment();

}
