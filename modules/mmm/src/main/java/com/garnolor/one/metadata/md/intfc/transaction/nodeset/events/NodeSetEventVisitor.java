/*
 * Has one method per node set event class; each event's map calls its matching method and returns
 * that result.
 */
package com.garnolor.one.metadata.md.intfc.transaction.nodeset.events;

public interface NodeSetEventVisitor<T> {
    T created(NodeSetCreatedEvent event);

    T stateChanged(NodeSetStateChanged event);

    T nodesAdded(NodeSetNodesAddedEvent event);

    T nodesRemoved(NodeSetNodesRemovedEvent event);

    T commented(NodeSetCommentedEvent event);

    T canceled(NodeSetNodesCanceledEvent event);
}
