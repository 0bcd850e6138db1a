/*
 * Event recording a comment on a node set; map hands it to the visitor's commented branch and
 * returns that branch's result.
 */
package com.garnolor.one.metadata.md.intfc.transaction.nodeset.events;

import com.garnolor.one.metadata.intfc.Id;

public class NodeSetCommentedEvent extends AbstractNodeSetEvent {
    public NodeSetCommentedEvent(Id nodeSetId, String comment) {
        super(nodeSetId, comment);
    }

    @Override
    public <T> T map(NodeSetEventVisitor<T> nodeSetEventVisitor) {
        return nodeSetEventVisitor.commented(this);
    }
}
