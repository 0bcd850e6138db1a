/*
 * Immutable Lombok value naming a property by node and property name; two events are equal only
 * when both names match.
 */
package com.garnolor.one.metadata.impl.core.upgrade.events;

import com.garnolor.one.metadata.impl.core.upgrade.UpgradeEvent;

import lombok.Value;

/**
 * Event for removed properties
 */
@Value
public class PropertyRemovedEvent implements UpgradeEvent {
    String nodeName;
    String propertyName;
}
