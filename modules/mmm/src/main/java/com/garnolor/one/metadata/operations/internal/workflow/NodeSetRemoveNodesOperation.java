/*
 * Removes matching nodes from a node set. The command bundles an id, a comment, a set of selection
 * filters and a transaction, and execute passes the comment and the filters on to the target's
 * node set.
 */
package com.garnolor.one.metadata.operations.internal.workflow;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.NodeSelectionFilter;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.Set;

import lombok.Value;

/**
 * Removes the nodes matched by the filters from the node set.
 */
public class NodeSetRemoveNodesOperation extends AbstractNodeSetOperation<NodeSetRemoveNodesOperation.Command, Void> {

    @Value
    public static class Command implements NodeSetCommand<Void> {

        Id id;
        String comment;
        Set<NodeSelectionFilter> filters;
        IMdTransaction transaction;
    }

    @Override
    public Void execute(IMmdNode node, NodeSetTargetHolder target, Command command) {
        // The id and transaction are not passed on here; only the comment and the filter set reach
        // the node set.
        target.getNodeSet().removeNodes(command.getComment(), command.getFilters());
        return null;
    }
}
