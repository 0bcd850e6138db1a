/*
 * Base for node set events that stores the node set id and an optional comment, leaving visitor
 * dispatch in map to each subclass.
 */
package com.garnolor.one.metadata.md.intfc.transaction.nodeset.events;

import com.garnolor.one.metadata.intfc.Id;

import javax.annotation.Nullable;

import lombok.Getter;

@Getter
public abstract class AbstractNodeSetEvent implements NodeSetEvent {

    private final Id nodeSetId;

    @Nullable
    private final String comment;

    protected AbstractNodeSetEvent(Id nodeSetId, @Nullable String comment) {
        this.nodeSetId = nodeSetId;
        this.comment = comment;
    }

}
