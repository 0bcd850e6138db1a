package com.garnolor.one.metadata.operations.internal.workflow;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import lombok.Value;

/**
 * Adds a comment to the log of the node set, under the given (alias) id of the new entry.
 */
public class NodeSetAddCommentOperation extends AbstractNodeSetOperation<NodeSetAddCommentOperation.Command, Void> {

    /**
     * commentId, not id, is passed as the id of the new log entry.
     */
    @Value
    public static class Command implements NodeSetCommand<Void> {

        Id id;
        String comment;
        Id commentId;
        IMdTransaction transaction;
    }

    /**
     * Always returns null. The comment is stored only through the node set held by the target.
     */
    @Override
    public Void execute(IMmdNode node, NodeSetTargetHolder target, Command command) {
        target.getNodeSet().addComment(command.getCommentId(), command.getComment());
        return null;
    }
}
