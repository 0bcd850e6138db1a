/*
 * Cancels the node set held by the target and passes the command's comment along with the
 * cancellation. It returns null to match the Void result type.
 */
package com.garnolor.one.metadata.operations.internal.workflow;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import lombok.Value;

/**
 * Cancels the node set.
 */
public class NodeSetCancelOperation extends AbstractNodeSetOperation<NodeSetCancelOperation.Command, Void> {

    @Value
    public static class Command implements NodeSetCommand<Void> {

        Id id;
        String comment;
        IMdTransaction transaction;
    }

    @Override
    public Void execute(IMmdNode node, NodeSetTargetHolder target, Command command) {
        target.getNodeSet().cancel(command.getComment());
        return null;
    }
}
