/*
 * Immutable value event recording that a property on the named node went from its old name to its
 * new name.
 */
package com.garnolor.one.metadata.impl.core.upgrade.events;

import com.garnolor.one.metadata.impl.core.upgrade.UpgradeEvent;

import lombok.Value;

/**
 * Event for property renames
 */
@Value
public class PropertyRenamedEvent implements UpgradeEvent {
    private final String nodeName;
    private final String oldPropertyName;
    private final String newPropertyName;
}
