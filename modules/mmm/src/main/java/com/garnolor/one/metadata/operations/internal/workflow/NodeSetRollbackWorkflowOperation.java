/*
 * Works like the progress operation in reverse: a command of an id, a comment and a transaction,
 * whose execute asks the target's node set to roll its workflow back with that comment.
 */
package com.garnolor.one.metadata.operations.internal.workflow;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import lombok.Value;

/**
 * Moves the node set back to the previous state of its workflow.
 */
public class NodeSetRollbackWorkflowOperation extends AbstractNodeSetOperation<NodeSetRollbackWorkflowOperation.Command, Void> {

    @Value
    public static class Command implements NodeSetCommand<Void> {

        Id id;
        String comment;
        IMdTransaction transaction;
    }

    @Override
    public Void execute(IMmdNode node, NodeSetTargetHolder target, Command command) {
        // Only the comment is forwarded, and the result is always null.
        target.getNodeSet().rollbackWorkflow(command.getComment());
        return null;
    }
}
