package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.db.DbConnection;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.tables.InMemoryMeta;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.beans.ConstructorProperties;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A comprehensive information context given to a validator.
 */
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"runId", "idFactory", "model", "mmdDbStructuresProvider", "connection", "meta"})))
@Getter
public class ValidationContext {
    /** Identifier of the validation run. */
    private final Id runId;

    private final Id.IdFactory idFactory;

    /**
     * The model to be validated.
     */
    private final IMdModel model;

    /**
     * A provider of tables representing DB structures for data.
     */
    private final MmdDbStructuresProvider mmdDbStructuresProvider;

    /**
     * Access to the database where the state to be validated is stored.
     */
    private final DbConnection connection;

    /**
     * A Meta interface representing the connection in memory.
     */
    private final InMemoryMeta meta;

    /**
     * Returns names of root super nodes only
     */
    public Set<String> getAllNodeNames() {
        // Only root super nodes are included, unlike getAllTypeNames, which returns every node.
        return model.getMmdModel().getNodes().stream().filter(IMmdNode::isRootSuperNode).map(IMmdNode::getName).collect(Collectors.toSet());
    }

    public Set<String> getAllTypeNames() {
        return model.getMmdModel().getNodes().stream().map(IMmdNode::getName).collect(Collectors.toSet());
    }

    public Set<NodePath> getAllPathNames() {
        return model.getMmdModel().getNodeInstances().stream().map(IMmdNodeInstance::getNodePath).collect(Collectors.toSet());
    }

    /**
     * @return type name -> compatible node (i.e. supernode) identifier mapping
     */
    public Map<String, String> getAllCompatibleTypes() {
        // Collectors.toMap throws on duplicate keys, so node names must be unique in the model.
        return model.getMmdModel().getNodes().stream().collect(Collectors.toMap(IMmdNode::getName,
                n -> n.getRootSuperNode().getName()));
    }

    /**
     * @return node path -> compatible node (i.e. supernode) identifier mapping
     */
    public Map<NodePath, String> getAllCompatiblePaths() {
        // Throws on duplicate node paths, so each instance path must be unique.
        return model.getMmdModel().getNodeInstances().stream().collect(Collectors.toMap(IMmdNodeInstance::getNodePath,
                n -> n.getNode().getRootSuperNode().getName()));
    }

    public Set<String> getTypeNamesForNode(IMmdNode mmdNode) {
        // The result includes the node itself as well as all its subnodes at every depth.
        return mmdNode.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF).stream().map(IMmdNode::getName).collect(Collectors.toSet());
    }

    public Set<NodePath> getPathNamesForNode(IMmdNode mmdNode) {
        // Uses merged instances, so paths inherited from elsewhere are included.
        return mmdNode.getInstances(IMmdNode.PropertySource.MERGED).stream().map(IMmdNodeInstance::getNodePath).collect(Collectors.toSet());
    }

    /**
     * @param mmdNode the node whose ancestors are now of interest
     * @return paths of all node instances of ancestors of this node instance
     */
    public Set<NodePath> getAncestorPathNamesForNode(IMmdNode mmdNode) {
        // Collected into a set, so ancestors shared by several instances appear only once.
        return mmdNode.getInstances(IMmdNode.PropertySource.MERGED).stream()
                .flatMap(ni -> ni.getMmdNodeInstances().stream())
                .map(IMmdNodeInstance::getNodePath)
                .collect(Collectors.toSet());
    }

    /**
     * ancestor.node.rootSuperNode
     * @param mmdNode the node whose ancestors are now of interest
     * @return identifiers of node instance types of ancestors' nodes
     */
    public Set<String> getAncestorNodeNamesForNode(IMmdNode mmdNode) {
        return mmdNode.getInstances(IMmdNode.PropertySource.MERGED).stream()
                .flatMap(ni -> ni.getMmdNodeInstances().stream())
                .map(IMmdNodeInstance::getNode)
                .map(IMmdNode::getRootSuperNode)
                .map(IMmdNode::getName).collect(Collectors.toSet());
    }

    /**
     * ancestor.node.subNodes.types
     * @param mmdNode the node whose ancestors are now of interest
     * @return identifiers of types of ancestors' nodes
     */
    public Set<String> getAncestorTypeNamesForNode(IMmdNode mmdNode) {
        // Expands each ancestor node to itself and its subnodes, so extensions of an ancestor type
        // also count.
        return mmdNode.getInstances(IMmdNode.PropertySource.MERGED).stream()
                .flatMap(ni -> ni.getMmdNodeInstances().stream())
                .map(IMmdNodeInstance::getNode)
                // instance.node can itself be an extension of its root
                .flatMap(n -> n.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF).stream())
                .map(IMmdNode::getName).collect(Collectors.toSet());
    }
}
