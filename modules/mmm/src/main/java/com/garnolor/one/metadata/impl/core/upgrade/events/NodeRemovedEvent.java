/*
 * Immutable Lombok value whose only state is the removed node's name; equality compares that name.
 */
package com.garnolor.one.metadata.impl.core.upgrade.events;

import com.garnolor.one.metadata.impl.core.upgrade.UpgradeEvent;

import lombok.Value;

/**
 * Event for removed nodes
 */
@Value
public class NodeRemovedEvent implements UpgradeEvent {
    String name;
}
