/*
 * Records that nodes were added to a node set; it holds only the set id and comment, not which
 * nodes, and map dispatches to nodesAdded.
 */
package com.garnolor.one.metadata.md.intfc.transaction.nodeset.events;

import com.garnolor.one.metadata.intfc.Id;

/**
 * Event for adding nodes into the node set.
 */
public class NodeSetNodesAddedEvent extends AbstractNodeSetEvent {

    public NodeSetNodesAddedEvent(Id nodeSetId, String comment) {
        super(nodeSetId, comment);
    }

    @Override
    public <T> T map(NodeSetEventVisitor<T> nodeSetEventVisitor) {
        return nodeSetEventVisitor.nodesAdded(this);
    }

}
