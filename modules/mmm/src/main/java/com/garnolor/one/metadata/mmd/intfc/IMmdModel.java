package com.garnolor.one.metadata.mmd.intfc;

import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.mmd.intfc.plugin.IMmdPluginApplication;
import com.garnolor.one.plugin.Spi;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Interface to an MMD model. It can be in a reference form ({@link NodePath} references) or in a deep-loaded form (physical node instances).
 */
@Spi
public interface IMmdModel {

    /**
     * System node name.
     */
    String SYSTEM_NODE_NAME = "system";

    /**
     * Root metadata node name.
     */
    String ROOT_METADATA_NODE_NAME = "metadata";

    /**
     * Name of system property leading from root metadata node to system subnode.
     */
    String SYSTEM_PROPERTY = "system";

    /**
     * @return model version
     */
    long getVersion();

    /**
     * @return root node of model, it is always 'metadata' node
     */
    IMmdNode getRoot();

    /**
     * @return all metadata nodes in the model
     */
    Collection<? extends IMmdNode> getNodes();

    /**
     * @param nodeName
     *            node name to search for
     *
     * @return requested node or empty optional if node is missing
     */
    Optional<? extends IMmdNode> getNode(String nodeName);

    /**
     * @param nodeName
     *            node name to search for
     *
     * @return requested node or throws exception if node is missing
     */
    default IMmdNode getRequiredNode(String nodeName) {
        // The error lists all defined node names sorted, so the message is stable regardless of
        // the collection's order.
        return getNode(nodeName).orElseThrow(() -> new IllegalArgumentException(String.format("Unknown mmd node %s. Defined nodes %s.", nodeName,
                                                                                             getNodes().stream().map(IMmdNode::getName).sorted().collect(Collectors.toList()))));
    }

    /**
     * @return root metadata node instance
     */
    IMmdNodeInstance getRootInstance();

    /**
     * Shortcut to
     *
     * <pre>
     * model.getRequiredNode( SYSTEM_NODE_NAME)
     * </pre>
     *
     * @return system node in the model
     */
    IMmdNode getSystem();

    /**
     * Shortcut to
     *
     * <pre>
     * model.getRequiredNodeInstance( NodePath.of( SYSTEM_NODE_NAME))
     * </pre>
     *
     * @return system node instance in the model
     */
    IMmdNodeInstance getSystemInstance();

    /**
     * Returns collection of all node instances in the flat model. It does not include root metadata node and system node itself.
     *
     * @return collection of all node instances
     */
    Collection<? extends IMmdNodeInstance> getNodeInstances();

    /**
     * @param nodePath
     *            path of node instance
     *
     * @return requested node instance or empty optional if instance is not present in the model
     */
    Optional<? extends IMmdNodeInstance> getNodeInstance(NodePath nodePath);

    /**
     * Returns node that is available for arbitrary reference values.
     *
     * @return meta-value node
     */
    IMmdNode getArbitraryReferenceNode();

    /**
     * @param nodePath
     *            path of node instance
     *
     * @return requested node instance or throws exception if the node instance is missing
     */
    default IMmdNodeInstance getRequiredNodeInstance(NodePath nodePath) {
        // Lists every known instance path sorted; this needs NodePath to be comparable and walks
        // all instances only when the lookup fails.
        return getNodeInstance(nodePath).orElseThrow(() -> new IllegalArgumentException(String.format("Unknown mmd node instance with path %s. Defined node instances %s.", nodePath,
                                                                                                     getNodeInstances().stream().map(IMmdNodeInstance::getNodePath).sorted().collect(Collectors.toList()))));
    }

    /**
     * Returns MMD plugins configuration for root metadata node but without plugin applications on any meta-values nodes.
     *
     * @return valid plugin names with plugin applications
     */
    Map<String, ? extends IMmdPluginApplication> getPlugins();

    /**
     * Returns a set of all plugin names across all nodes.
     *
     * @return valid plugin names
     */
    default Set<String> getAllPlugins() {
        // Plugins on the root metadata node and on every node are merged into one set, so a name
        // used in several places appears once.
        return Stream.concat(getPlugins().keySet().stream(),
                             getNodes().stream().flatMap(n -> n.getPlugins().keySet().stream()))
                .collect(Collectors.toSet());
    }

}
