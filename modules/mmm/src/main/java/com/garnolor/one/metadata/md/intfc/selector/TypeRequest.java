package com.garnolor.one.metadata.md.intfc.selector;

import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

/**
 * Simple request defining the basic descriptor of requested nodes.
 * <br/>
 * This is an immutable descriptor of the request. It contains a subset of {@link #concreteNodes} and {@link #nodeInstances}
 * of the {@link #rootSuperNode}; it can also contain all of them.
 * <br/><br/>
 * <strong>Empty request </strong> <br/>
 * If either {@link #concreteNodes} or {@link #nodeInstances} are empty, it means, that no results shall be retrieved. <br/>
 * The {@link #rootSuperNode} still contains information about the searched node.
 * <br/><br/>
 * <strong>Full request </strong> <br/>
 * The {@link #isAllInstances()} or {@link #isAllConcreteNodes()} tell whether the request covers all instances or all concrete nodes
 * of the root super node.
 * <br/><br/>
 * <strong>Intersection </strong>
 * <br/>
 * Consider two requests, responsible for single node only <i>N</i>
 * <br/>
 * <pre>
 *     {@code
 *     R1 = {N, {n1, n2}}
 *     R2 = {N, {n2, n3}}
 *     }
 * </pre>
 * <code> R3 = R1.intersection(R2) = {N, {n2}} </code>
 */
@Getter
@ToString
public class TypeRequest {

    private final IMmdNode rootSuperNode;
    private final Collection<? extends IMmdNode> concreteNodes;
    private final Collection<? extends IMmdNodeInstance> nodeInstances;

    /**
     * All three arguments are stored as given, not copied, so callers must not mutate them
     * afterwards.
     */
    private TypeRequest(@NonNull IMmdNode rootSuperNode, @NonNull Collection<? extends IMmdNode> concreteNodes, @NonNull Collection<? extends IMmdNodeInstance> nodeInstances) {
        // Only a root super node may anchor a request; intersection and isAll checks compare
        // against it.
        if (!rootSuperNode.isRootSuperNode()) {
            throw new IllegalArgumentException("Given rootSuperNode is not super node");
        }
        this.rootSuperNode = rootSuperNode;
        this.concreteNodes = concreteNodes;
        this.nodeInstances = nodeInstances;
    }

    /**
     * Return the very common super node in abstract hierarchy
     *
     * <ul>
     *     <li> if single concrete node exists, the node is returned
     *     <li> if many concrete nodes exists with the same super node, this super node is returned
     *     <li> if many concrete nodes with many supernodes, the result is the lowest common node.
     * </ul>
     * @return The lowest common super node of the concrete nodes
     */
    public IMmdNode getCommonSuperNode() {
        // Among the root's subtree, keeps nodes that are ancestors of every concrete node and
        // takes the deepest; with no concrete nodes every candidate passes and the deepest node in
        // the tree wins.
        return rootSuperNode.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF).stream()
            .filter(sup -> concreteNodes.stream().allMatch(n -> n.isSameOrSubNodeOf(sup)))
            .max(Comparator.comparingInt(IMmdNode::getSubDepth))
            .orElseThrow();
    }

    /**
     * @return true if node instances in root super node are the same as in the request
     */
    public boolean isAllInstances() {
        // Compares sizes only, so it assumes the request's instances come from this root; a
        // foreign collection of equal size would also count.
        return nodeInstances.size() == rootSuperNode.getInstances(IMmdNode.PropertySource.MERGED).size();
    }

    /**
     * @return true if all concrete nodes are in the request from root super node
     */
    public boolean isAllConcreteNodes() {
        // Size comparison like isAllInstances; duplicates in a non-set collection could inflate
        // the count.
        return concreteNodes.size() == rootSuperNode.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF).size();
    }

    public boolean isEmpty() {
        // Either side empty means no result, even if the other side is full.
        return nodeInstances.isEmpty() || concreteNodes.isEmpty();
    }

    public TypeRequest intersection(TypeRequest other) {
        // Intersection only makes sense within one hierarchy; mixing roots throws.
        if (!rootSuperNode.equals(other.getRootSuperNode())){
            throw new IllegalArgumentException("The type requests belong to different nodes: " + rootSuperNode + ", and " + other.getRootSuperNode());
        }
        // Copies into sets before retainAll so neither request's collections are mutated; relies
        // on element equals and hashCode.
        var intersectionInstances = new HashSet<>(nodeInstances);
        intersectionInstances.retainAll(other.getNodeInstances());

        var intersectionConcreteNodes = new HashSet<>(concreteNodes);
        intersectionConcreteNodes.retainAll(other.getConcreteNodes());
        return new TypeRequest(rootSuperNode, intersectionConcreteNodes, intersectionInstances);
    }

    /**
     *<b>Transition from a parent instance request to the next level property being traversed</b>
     * <br/>
     * For a reference, the whole referenced node is requested with all its concrete nodes and instances.
     * <br/>
     * For an embedded property, each node instance of this request having the property is traversed into it.
     *
     * @param property the property to traverse
     * @return the type request of the property's node
     */
    public TypeRequest traverseProperty(IMmdProperty property) {
        IMmdNodeUsage iMmdNodeUsage = property.getType().asObject();
        var node = iMmdNodeUsage.getNode();
        // For a reference the parent instances say nothing about targets, so the whole referenced
        // node is requested.
        if (iMmdNodeUsage.isReference()) {
            //There is lack of logical legitimacy to do partial instance search over reference, since parents are not even known. Whole node is crossed.
            return new TypeRequest(
                node.getRootSuperNode(),
                node.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF),
                node.getInstances(IMmdNode.PropertySource.MERGED)
            );
        } else {
            //embedded property: only instances having the property are traversed
            return new TypeRequest(
                node.getRootSuperNode(),
                node.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF),
                this.getNodeInstances().stream()
                    .filter(inst -> inst.getNode().getProperty(property.getName()).isPresent())
                    .map((IMmdNodeInstance inst) -> inst.traverseEmbeddedProperty(property) /*traverse each single instance into embedded property**/)
                    .collect(Collectors.toList())
            );
        }
    }

    public static TypeRequest forNode(IMmdNode node) {
        return new TypeRequest(
            node.getRootSuperNode(),
            node.getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF),
            node.getInstances(IMmdNode.PropertySource.MERGED)
        );
    }

    /** Static constructors */

    /**
     * Prefer using the partial constructor with concrete nodes and instances
     */
    @Deprecated
    public static TypeRequest forNodeInstances(Collection<? extends IMmdNodeInstance> nodeInstances) {
        // Throws NoSuchElementException on an empty collection; the root is taken from the first
        // instance only.
        var nodeInstance = nodeInstances.iterator().next();
        return partial(
            nodeInstance.getNode().getRootSuperNode().getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF),
            nodeInstances
        );
    }

    /**
     * Using a partial constructor is always better
     */
    @Deprecated
    public static TypeRequest forNodeInstance(IMmdNodeInstance nodeInstance) {
        // Set.of rejects a null instance.
        return forNodeInstances(Set.of(nodeInstance));
    }

    /**
     * Request of a single concrete node with a single node instance.
     *
     * @param concreteType the concrete node
     * @param nodeInstance the node instance, must have the same root super node as the concrete node
     * @return Complete TypeRequest
     */
    public static TypeRequest complete(IMmdNode concreteType, IMmdNodeInstance nodeInstance) {
        // Instance and type must share a root so the request stays within one hierarchy.
        if (!concreteType.hasSameRootSuperNode(nodeInstance.getNode())) {
            throw new IllegalArgumentException("The concrete type does not work with the node instance.");
        }
        return new TypeRequest(concreteType.getRootSuperNode(), Set.of(concreteType), Set.of(nodeInstance));
    }

    /**
     * Uses {@link #complete(IMmdNode, IMmdNodeInstance)} with the concrete type and node instance of the given node
     */
    public static TypeRequest complete(IMdNodeInfo node) {
        return complete(node.getConcreteType(), node.getNodeInstance());
    }

    /**
     * @return Initialize a type request by concrete nodes and instances filters.
     * The root super node is taken from the first concrete node; the concrete nodes must not be empty.
     */
    public static TypeRequest partial(Collection<? extends IMmdNode> concreteNodes, Collection<? extends IMmdNodeInstance> nodeInstances) {
        // Checked here because the root super node is derived from the first concrete node.
        if (concreteNodes.isEmpty()) {
            throw new IllegalArgumentException("Empty collection of concrete nodes.");
        }
        return partial(
            concreteNodes.iterator().next().getRootSuperNode(),
            concreteNodes,
            nodeInstances
        );
    }

    /**
     * @return Initialize a type request from the root super node and specific concrete nodes and node instances.
     */
    public static TypeRequest partial(IMmdNode rootSuperNode, Collection<? extends IMmdNode> concreteNodes, Collection<? extends IMmdNodeInstance> nodeInstances) {
        // No check that the concrete nodes or instances belong to rootSuperNode; only that it is a
        // root.
        return new TypeRequest(rootSuperNode, concreteNodes, nodeInstances);
    }
}
