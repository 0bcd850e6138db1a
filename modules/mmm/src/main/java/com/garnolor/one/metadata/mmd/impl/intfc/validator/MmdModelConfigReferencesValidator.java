/*
 * Returns early on an absent or empty node map, and holds a breadth-first reachability walk over
 * the node graph. validateAccessibility starts at the root node, follows each property whose type
 * names an embedded object and is not a reference, and reports in one message every node it never
 * reaches. Reference-typed properties do not make their target reachable.
 */
package com.garnolor.one.metadata.mmd.impl.intfc.validator;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Order(MmdModelConfigReferencesValidator.ORDER)
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
@Component
public class MmdModelConfigReferencesValidator implements IMddModelConfigValidator {

    /**
     * Places this check after the root-node check ordered 1 and before the trait check ordered 31.
     */
    static final int ORDER = 21;

    @Override
    public void validate(MmdModelConfig modelConfig, ValidationErrors errors) {
        final Map<String, MmdNodeConfig> nodes = modelConfig.getNodes();
        if (nodes == null || nodes.isEmpty()) {
            return;
        }
    }

    private void validateAccessibility(MmdModelConfig modelConfig, Map<String, MmdNodeConfig> nodes, ValidationErrors errors) {
        // Every node starts unreached and each visit removes one. Example: nodes {metadata, a, b}
        // where metadata embeds a and only references b leave {b}.
        final Set<String> inaccessibleNodes = new HashSet<>(nodes.keySet());
        final ArrayDeque<String> deque = new ArrayDeque<>(nodes.size());
        deque.add(modelConfig.getRoot());
        while (!deque.isEmpty()) {
            final String node = deque.removeFirst();
            inaccessibleNodes.remove(node);
            Objects.requireNonNullElse(nodes.get(node).getProperties(), Map.<String, MmdPropertyConfig>of()).values().forEach(p -> {
                if (p.getType() != null && !p.getType().isReference() && p.getType().getObject() != null) {
                    final String embeddedObjectName = p.getType().getObject();
                    // Queueing only names still unreached keeps cyclic embeddings from looping
                    // forever.
                    if (inaccessibleNodes.contains(embeddedObjectName)) {
                        deque.add(embeddedObjectName);
                    }
                }
            });
        }
        if (!inaccessibleNodes.isEmpty()) {
            errors.reportError("Nodes %s are inaccessible.", inaccessibleNodes);
        }

    }

}
