/*
 * Records a state change on a node set, keeping the prior state id and prior assignees alongside
 * the comment; map dispatches to the visitor's stateChanged method.
 */
package com.garnolor.one.metadata.md.intfc.transaction.nodeset.events;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.IdWithHcn;

import java.util.Set;

import lombok.Getter;

/**
 * Event for setting a state into a node set.
 */
public class NodeSetStateChanged extends AbstractNodeSetEvent {

    /**
     * State id the node set held before this change, not the new one.
     */
    @Getter
    private final IdWithHcn previousStateId;

    @Getter
    private final Set<String> previousAssignees;

    public NodeSetStateChanged(Id nodeSetId, IdWithHcn previousStateId, Set<String> previousAssignees, String comment) {
        super(nodeSetId, comment);

        this.previousStateId = previousStateId;
        this.previousAssignees = previousAssignees;
    }

    @Override
    public <T> T map(NodeSetEventVisitor<T> nodeSetEventVisitor) {
        return nodeSetEventVisitor.stateChanged(this);
    }

}
