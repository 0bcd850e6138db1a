/*
 * Contract for node set events; map lets a visitor compute a result for each event type without
 * instanceof checks.
 */
package com.garnolor.one.metadata.md.intfc.transaction.nodeset.events;

import com.garnolor.one.metadata.eventsystem.DomainEvent;
import com.garnolor.one.metadata.intfc.Id;

public interface NodeSetEvent extends DomainEvent {

    Id getNodeSetId();

    String getComment();


    <T> T map(NodeSetEventVisitor<T> visitor);
}
