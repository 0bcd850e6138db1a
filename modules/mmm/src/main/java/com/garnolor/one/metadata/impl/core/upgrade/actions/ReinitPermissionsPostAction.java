/*
 * Collects the names of nodes whose permissions must be reinitialized from the upgrade events
 * passed to handle, then hands that set to the injected consumer in perform. handle keeps two
 * structures in step: a map from node name to its tracked property names, whose keys are the nodes
 * reported, and the set of nodes added whole. Node renames and removals move or drop entries in
 * both, so the result depends on the order the events arrive in.
 */
package com.garnolor.one.metadata.impl.core.upgrade.actions;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.metadata.impl.core.upgrade.PostActionParameters;
import com.garnolor.one.metadata.impl.core.upgrade.UpgradeEvent;
import com.garnolor.one.metadata.impl.core.upgrade.UpgradePostAction;
import com.garnolor.one.metadata.impl.core.upgrade.events.NodeAddedEvent;
import com.garnolor.one.metadata.impl.core.upgrade.events.NodeRemovedEvent;
import com.garnolor.one.metadata.impl.core.upgrade.events.NodeRenamedEvent;
import com.garnolor.one.metadata.impl.core.upgrade.events.PropertyAddedEvent;
import com.garnolor.one.metadata.impl.core.upgrade.events.PropertyRemovedEvent;
import com.garnolor.one.metadata.impl.core.upgrade.events.PropertyRenamedEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import lombok.RequiredArgsConstructor;

/**
 * Triggers permissions reinitialization for nodes that have been added or whose properties have been added/removed/renamed.
 */
@RequiredArgsConstructor
public class ReinitPermissionsPostAction implements UpgradePostAction {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(ReinitPermissionsPostAction.class);

    /**
     * Receives the map's live key view when perform runs, not a copy.
     */
    private final Consumer<Set<String>> touchedNodesConsumer;
    /**
     * Keys are the nodes to report; values hold the property names added under each node so that
     * later renames and removals of those properties can be matched. A property rename or removal
     * on a node with no entry is ignored.
     */
    private final Map<String, Set<String>> nodeToChangedPropertyCache = new HashMap<>();
    /**
     * Names of the nodes added as a whole during this upgrade.
     */
    private final Set<String> addedNodes = new HashSet<>();

    @Override
    public void handle(UpgradeEvent event) {
        // Example: adding property a and then b to node N gives N -> {a, b}.
        if (event instanceof PropertyAddedEvent) {
            nodeToChangedPropertyCache.computeIfAbsent(((PropertyAddedEvent) event).getNodeName(), k -> new HashSet<>())
                    .add(((PropertyAddedEvent) event).getPropertyName());
        }
        if (event instanceof PropertyRenamedEvent) {
            // Only a tracked property is renamed: with N -> {a}, renaming a to c gives {c}, while
            // renaming x leaves {a}; the entry itself is always kept.
            nodeToChangedPropertyCache.computeIfPresent(((PropertyRenamedEvent) event).getNodeName(), (n, properties) -> {
                if (properties.remove(((PropertyRenamedEvent) event).getOldPropertyName())) {
                    properties.add(((PropertyRenamedEvent) event).getNewPropertyName());
                }
                return properties;
            });
        }
        if (event instanceof PropertyRemovedEvent) {
            nodeToChangedPropertyCache.computeIfPresent(((PropertyRemovedEvent) event).getNodeName(), (n, properties) -> {
                properties.remove(((PropertyRemovedEvent) event).getPropertyName());
                // Returning null drops the node's entry, so a node whose added properties were all
                // removed again is not reported. A node added in this upgrade keeps its entry.
                return properties.isEmpty() && !addedNodes.contains(n) ? null : properties;
            });
        }
        if (event instanceof NodeAddedEvent) {
            // A new node is reported even with no property events, so its entry may stay empty;
            // listing it in addedNodes keeps that entry alive through property removals.
            nodeToChangedPropertyCache.computeIfAbsent(((NodeAddedEvent) event).getName(), k -> new HashSet<>());
            addedNodes.add(((NodeAddedEvent) event).getName());
        }
        if (event instanceof NodeRemovedEvent) {
            // A removed node needs no reinitialization, so it leaves both structures.
            nodeToChangedPropertyCache.remove(((NodeRemovedEvent) event).getName());
            addedNodes.remove(((NodeRemovedEvent) event).getName());
        }
        if (event instanceof NodeRenamedEvent) {
            // The entry moves to the new name with its property set, replacing any entry already
            // under that name; a node with no entry gains none.
            Set<String> nodeProperties = nodeToChangedPropertyCache.remove(((NodeRenamedEvent) event).getOldName());
            if (nodeProperties != null) {
                nodeToChangedPropertyCache.put(((NodeRenamedEvent) event).getNewNodeName(), nodeProperties);
            }
            // The node stays marked as added under its new name only if the old name was marked.
            if (addedNodes.remove(((NodeRenamedEvent) event).getOldName())) {
                addedNodes.add(((NodeRenamedEvent) event).getNewNodeName());
            }
        }
    }

    @Override
    public void perform(PostActionParameters parameters) {
        // With no relevant events the consumer gets an empty set.
        touchedNodesConsumer.accept(nodeToChangedPropertyCache.keySet());
    }
}
