package com.garnolor.one.metadata.md.intfc.transaction.operation;

import com.garnolor.one.metadata.md.intfc.node.IMdHasPermissions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.plugin.Spi;

/**
 * Executor for the arbitrary operations on the arbitrary nodes.
 */
@Spi
public interface OperationExecutor {

    /**
     * Executes an operation.
     *
     * @param node      node on which operation is being executed
     * @param command   command for operation
     * @param <I>       type of the input of the operation
     * @param <O>       type of the output of the operation
     * @param <N>       type of the operation target
     * @return result of the operation
     */
    <I extends OperationCommand<O>, O, N extends IMdHasPermissions> O execute(IMmdNode node, I command);

}
