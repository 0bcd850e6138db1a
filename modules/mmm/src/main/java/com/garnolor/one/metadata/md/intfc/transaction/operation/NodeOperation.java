package com.garnolor.one.metadata.md.intfc.transaction.operation;

import com.garnolor.one.metadata.md.intfc.node.IMdHasPermissions;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

/**
 * Operation on node defined by its generic {@link #execute(IMmdNode, IMdHasPermissions, OperationCommand)}.
 *
 * @param <COMMAND>    command to execute operation - its type determines which operation will be executed and it may contain
 *                     parameters for the operation
 * @param <OP_RESULT>  result of the operation
 * @param <TARGET_TYPE> specialization of the target of operation
 */
public interface NodeOperation<COMMAND extends OperationCommand<OP_RESULT>, OP_RESULT, TARGET_TYPE extends IMdHasPermissions> {

    /**
     * Gets target of operation. The target is a specialization of `node` which carries the permissions of the operation.
     *
     * @param node    node on which operation is being executed
     * @param command command for operation
     * @return target of operation
     */
    TARGET_TYPE getTarget(IMmdNode node, COMMAND command);

    /**
     * Executes a generic operation.
     *
     * @param node          node on which operation is being executed
     * @param target        target of the operation
     * @param command       command for operation
     * @return result of operation
     */
    OP_RESULT execute(IMmdNode node, TARGET_TYPE target, COMMAND command);

}
