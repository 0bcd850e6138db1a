/*
 * Immutable Lombok value whose only state is the added node's name; equality compares that name.
 */
package com.garnolor.one.metadata.impl.core.upgrade.events;

import com.garnolor.one.metadata.impl.core.upgrade.UpgradeEvent;

import lombok.Value;

/**
 * Event for added nodes
 */
@Value
public class NodeAddedEvent implements UpgradeEvent {
    String name;
}
