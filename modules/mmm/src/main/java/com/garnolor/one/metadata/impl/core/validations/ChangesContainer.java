/*
 * Collects metadata changes grouped by node and then by node instance, and accumulates the ids
 * each instance changed. Callers fill it with add, then walk it with forAllNodes. Its NodeChanges
 * views read the two live maps rather than copies, so later adds show up in views already handed
 * out.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.db.impl.select.Ids;
import com.garnolor.one.metadata.md.intfc.validations.MetadataChange;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

public class ChangesContainer {

    private final Map<IMmdNode, Set<IMmdNodeInstance>> nodeToNodeInstances = new HashMap<>();
    private final Map<IMmdNodeInstance, Ids> nodeInstanceToIds = new HashMap<>();

    public void add(MetadataChange changes) {
        // Each instance is kept once per node however many changes name it, while its ids keep
        // accumulating in the matching Ids entry.
        nodeToNodeInstances.computeIfAbsent(changes.getNodeInstance().getNode(), n -> new HashSet<>()).add(changes.getNodeInstance());
        nodeInstanceToIds.computeIfAbsent(changes.getNodeInstance(), n -> new Ids(computeMaxIdsCount())).add(changes.getIds());
    }

    public void forAllNodes(Consumer<NodeChanges> consumer) {
        nodeToNodeInstances.keySet().forEach(n -> consumer.accept(new NodeChanges(n)));
    }

    /**
     * Every Ids this class creates gets the value 1 from here, both per instance and for the
     * merged results built in NodeChanges.
     */
    private int computeMaxIdsCount() {
        return 1;
    }

    @Getter
    @RequiredArgsConstructor
    public class NodeChanges {

        private final IMmdNode node;

        public Set<IMmdNodeInstance> getNodeInstances() {
            // Returns the container's live set, or null for a node that add never saw.
            return nodeToNodeInstances.get(node);
        }

        public void forAllNodeInstances(BiConsumer<IMmdNodeInstance, Ids> consumer) {
            nodeToNodeInstances.get(node).forEach(inst -> consumer.accept(inst, nodeInstanceToIds.get(inst)));
        }

        public Ids getIds(IMmdNodeInstance nodeInstance) {
            return nodeInstanceToIds.get(nodeInstance);
        }

        public Ids getIds(Collection<? extends IMmdNodeInstance> nodeInstances) {
            Ids allIds = new Ids(computeMaxIdsCount());
            for (IMmdNodeInstance nodeInstance: nodeInstances) {
                allIds.merge(getIds(nodeInstance));
            }
            return allIds;
        }

        public Ids getIds() {
            return getIds(getNodeInstances());
        }
    }
}
