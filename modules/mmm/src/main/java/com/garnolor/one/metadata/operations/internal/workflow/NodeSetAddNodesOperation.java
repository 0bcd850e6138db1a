/*
 * Hands the command's filters and comment to the node set held by the target and returns no value,
 * since the command's result type is Void.
 */
package com.garnolor.one.metadata.operations.internal.workflow;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.NodeSelectionFilter;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.Set;

import lombok.Value;

/**
 * Adds the nodes matched by the filters to the node set.
 */
public class NodeSetAddNodesOperation extends AbstractNodeSetOperation<NodeSetAddNodesOperation.Command, Void> {

    @Value
    public static class Command implements NodeSetCommand<Void> {

        Id id;
        String comment;
        Set<NodeSelectionFilter> filters;
        IMdTransaction transaction;
    }

    @Override
    public Void execute(IMmdNode node, NodeSetTargetHolder target, Command command) {
        // The comment travels with the filters in a single addNodes call, and nothing further is
        // done here with the node set.
        target.getNodeSet().addNodes(command.getComment(), command.getFilters());
        return null;
    }
}
