/*
 * Immutable value event that records a node's old name and its new name as an upgrade event.
 */
package com.garnolor.one.metadata.impl.core.upgrade.events;

import com.garnolor.one.metadata.impl.core.upgrade.UpgradeEvent;

import lombok.Value;

@Value
public class NodeRenamedEvent implements UpgradeEvent {
    private final String oldName;
    private final String newNodeName;
}
