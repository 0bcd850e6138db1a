/*
 * Records that nodes were removed from a node set, keeping only the set id and comment; map
 * dispatches it to the visitor's nodesRemoved method.
 */
package com.garnolor.one.metadata.md.intfc.transaction.nodeset.events;

import com.garnolor.one.metadata.intfc.Id;

/**
 * Event for removing nodes from a node set.
 */
public class NodeSetNodesRemovedEvent extends AbstractNodeSetEvent {
    public NodeSetNodesRemovedEvent(Id nodeSetId, String comment) {
        super(nodeSetId, comment);
    }

    @Override
    public <T> T map(NodeSetEventVisitor<T> nodeSetEventVisitor) {
        return nodeSetEventVisitor.nodesRemoved(this);
    }
}
