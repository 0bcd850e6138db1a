/*
 * Builds the whole metadata model from config inside its constructor, and the order of steps
 * matters. Nodes are created super-first, so every super node exists before its subnodes.
 * Transitive subnode sets are then handed to each node, and each node is post-constructed with
 * this model. Next the instance tree is built from the root, and the optional system and
 * mdArbitraryReference nodes are looked up. Finally root super nodes get a topological order from
 * embedded and arbitrary reference properties, and plugins are initialised. A cycle in the extends
 * graph or the reference graph ends construction with an IllegalStateException that lists the
 * cycles.
 */
package com.garnolor.one.metadata.mmd.impl.data;

import com.garnolor.one.metadata.core.config.constraints.ConstraintDefinitionFactory;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationContainer;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.impl.trait.TraitDefinitionContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.valueprovider.ValueProviderFromConfigFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

import org.jgrapht.Graph;
import org.jgrapht.alg.cycle.TarjanSimpleCycles;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.DirectedPseudograph;
import org.jgrapht.graph.SimpleDirectedGraph;
import org.jgrapht.traverse.TopologicalOrderIterator;

@Getter
@Slf4j
public class MmdModel implements IMmdModel {

    private final long version;

    private final MmdNode root;
    private final MmdNodeInstance rootInstance;
    private final MmdNode system;
    private final MmdNodeInstance systemInstance;

    /**
     * Node used for arbitrary references, or null if the model does not define it.
     */
    private final MmdNode arbitraryReferenceNode;

    private final Map<String, MmdNode> nodes = new HashMap<>();
    private final Map<NodePath, MmdNodeInstance> nodeInstances = new HashMap<>();
    @Getter
    private final Map<String, MmdPluginApplication> plugins;

    MmdModel(MmdModelConfig mmdConfig, ConstraintDefinitionFactory constraintDefinitionFactory,
                    ValueProviderFromConfigFactory valueProviderFromConfigFactory,
                    TraitDefinitionContainer traitDefinitionContainer,
                    OperationContainer operationContainer, CommonFieldTypeProvider commonFieldTypeProvider,
                    ScalarTypeContainer.ScalarTypeByNameProvider scalarTypeByNameProvider) {
        // A missing version in config becomes 0.
        this.version = mmdConfig.getVersion() == null ? 0 : mmdConfig.getVersion();
        this.plugins = MmdUtils.convertPluginApplications(mmdConfig.getPlugins());

        // Maps each node to every node that extends it directly or transitively.
        Map<MmdNode, Set<MmdNode>> subNodes = new HashMap<>();

        // Super nodes come before their subnodes here, so nodes.get finds the already built super
        // node. A node with no extends value gets null here, because HashMap returns null for a
        // null key.
        for (NodeConfig nameToNode : getOrderedNodesExtendedLast(mmdConfig)) {
            MmdNode superNode = nodes.get(nameToNode.getNode().getExtendsNode());
            MmdNode node = new MmdNode(nameToNode.getName(), nameToNode.getNode(), superNode, operationContainer,
                                       commonFieldTypeProvider, scalarTypeByNameProvider);
            nodes.put(nameToNode.getName(), node);

            subNodes.put(node, new HashSet<>());
            // Walks up the whole extends chain. For example, if A extends B and B extends C,
            // creating A adds A to the sets of both B and C.
            while (superNode != null) {
                subNodes.get(superNode).add(node);
                superNode = superNode.getSuperNode().orElse(null);
            }
        }

        // Runs only after the loop, because a node's set keeps growing until all of its subnodes
        // have been created.
        nodes.values().forEach(node -> node.precalculateSubAndSuperNodes(subNodes.get(node)));

        // Runs after all nodes exist. At this point the root, system and arbitrary reference
        // fields of this model are still unassigned.
        for (MmdNode mmdNode : nodes.values()) {
            MmdNodeConfig mmdNodeConfig = mmdConfig.getNodes().get(mmdNode.getName());
            mmdNode.postConstruct(this, mmdNodeConfig, constraintDefinitionFactory, valueProviderFromConfigFactory, traitDefinitionContainer);
        }

        this.root = getNode(mmdConfig.getRoot()).orElseThrow(() -> new IllegalStateException("Cannot find the root node '" + mmdConfig.getRoot() + "'"));
        // The root instance has no parent. It is registered and stored first, then
        // createInstancesForChildren fills the same nodeInstances map below it.
        this.rootInstance = new MmdNodeInstance(root, null, null);
        root.registerInstance(rootInstance);
        nodeInstances.put(rootInstance.getNodePath(), rootInstance);
        rootInstance.createInstancesForChildren(nodeInstances);

        Optional<MmdNode> systemNode = getNode("system");
        if (systemNode.isPresent()) {
            this.system = getNode("system").orElseThrow(() -> new IllegalStateException("Cannot find the system node"));
            // The system node is expected to expose a single instance, which is cast to the
            // concrete type.
            this.systemInstance = (MmdNodeInstance) system.getSingleInstance();
        } else {
            this.system = null;
            this.systemInstance = null;
        }

        Optional<MmdNode> arbitraryReference = getNode("mdArbitraryReference");
        if (arbitraryReference.isPresent()) {
            this.arbitraryReferenceNode =
                            getNode("mdArbitraryReference").orElseThrow(() -> new IllegalStateException("Cannot find the mdArbitraryReference node"));
        } else {
            this.arbitraryReferenceNode = null;
        }

        // Must follow postConstruct, because it reads merged property types. Plugins are
        // initialised last so they see the completed model.
        assignOrderToRootSuperNodes();
        initPlugins();
    }

    private void initPlugins() {
        for (MmdPluginApplication application: plugins.values()) {
            application.initMapping(this);
        }
    }

    @Override
    public Collection<MmdNode> getNodes() {
        return Collections.unmodifiableCollection(nodes.values());
    }

    @Override
    public Optional<MmdNode> getNode(String name) {
        return Optional.ofNullable(nodes.get(name));
    }

    @Override
    public Collection<MmdNodeInstance> getNodeInstances() {
        return Collections.unmodifiableCollection(nodeInstances.values());
    }

    @Override
    public Optional<MmdNodeInstance> getNodeInstance(NodePath nodePath) {
        return Optional.ofNullable(nodeInstances.get(nodePath));
    }

    private Collection<NodeConfig> getOrderedNodesExtendedLast(MmdModelConfig mmdConfig) {
        // Edges point from super node to subnode, so the topological order yields supers first.
        Graph<String, DefaultEdge> graph = new SimpleDirectedGraph<>(DefaultEdge.class);
        mmdConfig.getNodes().keySet().forEach(graph::addVertex);
        mmdConfig.getNodes().forEach((n, c) -> {
            if (c.getExtendsNode() != null) {
                graph.addEdge(c.getExtendsNode(), n);
            }
        });
        Collection<NodeConfig> result = new ArrayList<>();
        try {
            // Ties are broken by node name. With A extends B and C alone, the order is B, A, C.
            // The iterator throws IllegalArgumentException when the graph has a cycle.
            TopologicalOrderIterator<String, DefaultEdge> iterator = new TopologicalOrderIterator<>(graph, String::compareTo);
            iterator.forEachRemaining(n -> result.add(new NodeConfig(mmdConfig.getNodes().get(n), n)));
        } catch (IllegalArgumentException e) {
            // reportCycles always throws, so this return only satisfies the compiler through its
            // generic result type.
            return reportCycles(graph, "The graph of MMD nodes induced by extends relations is not topologically orderable");
        }
        return result;
    }

    /**
     * Orders root super nodes, that is nodes without a super node (by extends), with respect to embedded and
     * arbitrary reference properties: a node gets a lower order than the root super nodes of the types its such
     * properties refer to.
     */
    private void assignOrderToRootSuperNodes() {
        // A pseudograph is used because several properties of one node may point to the same
        // target, which adds parallel edges.
        Graph<IMmdNode, DefaultEdge> graph = new DirectedPseudograph<>(DefaultEdge.class);

        nodes.values().stream().filter(IMmdNode::isRootSuperNode).forEach(graph::addVertex);

        nodes.values().stream().filter(IMmdNode::isRootSuperNode)
             .forEach(n -> n.getProperties(IMmdNode.PropertySource.MERGED,
                                           IMmdProperty.EMBEDDED.or(IMmdProperty.ARBITRARY_REFERENCE))
                            .forEach(p -> {
                                // Edges link root super nodes, not the concrete property types.
                                // Targets inside the node's own hierarchy are skipped, so a
                                // self-referencing hierarchy does not count as a cycle.
                                IMmdNode target = p.getType().asObject().getNode().getRootSuperNode();
                                if (!target.equals(n)) {
                                    graph.addEdge(n, target);
                                }
                            }));

        try {
            // An edge n to target puts n before target. If X embeds Y, X gets order 0 and Y gets
            // 1; unrelated nodes are ordered by name.
            TopologicalOrderIterator<IMmdNode, DefaultEdge> iterator = new TopologicalOrderIterator<>(graph, Comparator.comparing(IMmdNode::getName));
            int i = 0;
            while (iterator.hasNext()) {
                MmdNode node = (MmdNode) iterator.next();
                node.setTopologicalOrder(i);
                i++;
            }
        } catch (IllegalArgumentException e) {
            // The result is ignored because reportCycles always throws.
            reportCycles(graph, "The graph of MMD nodes induced by embedded relations is not topologically orderable");
        }
    }

    private <V, R> R reportCycles(Graph<V, DefaultEdge> graph, String message) {
        TarjanSimpleCycles<V, DefaultEdge> tarjanSimpleCycles = new TarjanSimpleCycles<>(graph);
        // Message form is the given text, then ": ", then each simple cycle on its own line,
        // ending with ".".
        throw new IllegalStateException(message + tarjanSimpleCycles.findSimpleCycles().stream()
                                                                    .map(Object::toString)
                                                                    .collect(Collectors.joining("\n", ": ", ".")));
    }

    @Value
    private static class NodeConfig {
        MmdNodeConfig node;
        String name;
    }
}
