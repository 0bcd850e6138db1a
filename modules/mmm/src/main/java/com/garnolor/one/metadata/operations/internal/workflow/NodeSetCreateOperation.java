package com.garnolor.one.metadata.operations.internal.workflow;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.operation.NodeOperation;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationCommand;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.operations.NoPermissionCheck;

import lombok.Value;

/**
 * Creates a node set with the summary, under the given alias id, and returns its id. There is no
 * node set yet, so the target holds none.
 */
public class NodeSetCreateOperation
        implements NodeOperation<NodeSetCreateOperation.Command, Id, AbstractNodeSetOperation.NodeSetTargetHolder>, NoPermissionCheck {

    @Value
    public static class Command implements OperationCommand<Id> {

        IMdTransaction transaction;
        String summary;
        Id aliasId;
    }

    /**
     * The holder wraps null, so nothing in this operation may call getNodeSet on it.
     */
    @Override
    public AbstractNodeSetOperation.NodeSetTargetHolder getTarget(IMmdNode node, Command command) {
        return new AbstractNodeSetOperation.NodeSetTargetHolder(null);
    }

    /**
     * The node set is created by the transaction alone. The returned id is the one createNodeSet
     * reports for the new set.
     */
    @Override
    public Id execute(IMmdNode node, AbstractNodeSetOperation.NodeSetTargetHolder target, Command command) {
        return command.getTransaction().createNodeSet(command.getSummary(), command.getAliasId());
    }
}
