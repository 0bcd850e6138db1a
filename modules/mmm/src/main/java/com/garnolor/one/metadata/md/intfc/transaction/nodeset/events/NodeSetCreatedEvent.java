/*
 * Marks the creation of a node set and dispatches to the visitor's created branch.
 */
package com.garnolor.one.metadata.md.intfc.transaction.nodeset.events;

import com.garnolor.one.metadata.intfc.Id;

/**
 * Event for creating a node set.
 */
public class NodeSetCreatedEvent extends AbstractNodeSetEvent {

    public NodeSetCreatedEvent(Id nodeSetId) {
        // Creation carries no comment, so getComment yields null for this event.
        super(nodeSetId, null);
    }

    @Override
    public <T> T map(NodeSetEventVisitor<T> nodeSetEventVisitor) {
        return nodeSetEventVisitor.created(this);
    }

}
