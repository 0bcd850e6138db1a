/*
 * Records the cancelling of a node set along with the assignees it had before; map dispatches it
 * to the visitor's canceled branch.
 */
package com.garnolor.one.metadata.md.intfc.transaction.nodeset.events;

import com.garnolor.one.metadata.intfc.Id;

import java.util.Set;

import lombok.Getter;

public class NodeSetNodesCanceledEvent extends AbstractNodeSetEvent {

    /**
     * Assignees held before cancellation; the constructor stores the given set as is, without
     * copying it.
     */
    @Getter
    private final Set<String> previousAssignees;

    public NodeSetNodesCanceledEvent(Id nodeSetId, Set<String> previousAssignees, String comment) {
        super(nodeSetId, comment);

        this.previousAssignees = previousAssignees;
    }

    @Override
    public <T> T map(NodeSetEventVisitor<T> nodeSetEventVisitor) {
        return nodeSetEventVisitor.canceled(this);
    }

}
