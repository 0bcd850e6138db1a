package com.garnolor.one.metadata.intfc;

import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * An in-memory implementation of a {@link NodeReference}. Represents a node with given MMD and a list of instance data.
 */
public final class InMemoryNodeReference implements NodeReference {

    private final IMmdNode type;
    private final Function<IMmdNode, Collection<IMdNode>> dataSupplier;
    private final Collection<IMdNode> data;

    /**
     * Create a new instance with the given type and collection of data.
     * @param type The type of the instances.
     * @param data The collection containing all the instances.
     */
    public InMemoryNodeReference(IMmdNode type, Collection<IMdNode> data) {
        // Only the given type gets data; every other node, embedded types included, resolves to an
        // empty list.
        this(type,
                node -> node.equals(type) ? data : List.of()
        );
    }

    /**
     * Create a new instance with the given type and a map containing its data as well as data of embedded instances.
     * @param type The type of the instances.
     * @param data The map containing all the instances.
     */
    public InMemoryNodeReference(IMmdNode type, Map<IMmdNode, Collection<IMdNode>> data) {
        // Types missing from the map give an empty list, never null.
        this(type, node -> data.getOrDefault(node, List.of()));
    }

    /**
     * Create a new instance with a type and a function providing data supply.
     * @param type The type of the instances.
     * @param dataSupplier The function supplying data for the instances.
     */
    public InMemoryNodeReference(IMmdNode type, Function<IMmdNode, Collection<IMdNode>> dataSupplier) {
        this.type = type;
        this.dataSupplier = dataSupplier;
        // The data is fetched once, here; later calls to data() return this snapshot and do not
        // ask the supplier again.
        this.data = dataSupplier.apply(type);
    }

    @Override
    public IMmdNode type() {
        return type;
    }

    @Override
    public Collection<IMdNode> data() {
        return data;
    }

    @Override
    public NodeReference navigateTo(MmdTrail path) {
        // A trail at its last step points at this node itself, so navigation stops.
        if (path.isLast()) {
            return this;
        }

        var propertyName = path.propertyToNextStep.getName();

        // Each step builds a fresh reference from the property's object type, sharing the same
        // supplier, so embedded data stays reachable.
        var nextRef = type.getProperty(propertyName)
                .map(p -> new InMemoryNodeReference(p.getType().asObject().getNode(), dataSupplier))
                .orElse(null);

        // An unknown property name ends navigation with null rather than an exception.
        if (nextRef == null) {
            return null;
        }

        return nextRef.navigateTo(path.nextStep);
    }

    @Override
    public NodeReference navigateFrom(MmdTrail path) {
        // Only the trail's node is used; the trail is not walked.
        return new InMemoryNodeReference(path.node, dataSupplier);
    }

    @Override
    public Collection<SingleNodeReference> dataReferences() {
        // Each item is wrapped with a reference typed by its concrete type, not by this
        // reference's declared type.
        return data().stream()
                .map(d -> new InMemorySingleNodeReference(
                        d,
                        new InMemoryTraversingNodeReference(
                                d.getNodeInstance(),
                                new InMemoryNodeReference(d.getConcreteType(), dataSupplier),
                                p -> new InMemoryNodeReference(p.getType().asObject().getNode(), dataSupplier)
                        )
                ))
                .collect(Collectors.toList());
    }

    @Override
    public Collection<TraversingNodeReference> instances() {
        // Instances of the type and all its sub-nodes are collected, each taking only its own
        // instances so none is counted twice.
        return type
                .getSubNodes(IMmdNode.NodeSource.RECURSIVE_WITH_SELF)
                .stream()
                .flatMap(n -> n.getInstances(IMmdNode.PropertySource.OWN).stream())
                .map(i -> {
                    Function<IMmdProperty, NodeReference> propertiesToData = p -> {
                        var node = p.getType().asObject().getNode();
                        return new InMemoryNodeReference(node, dataSupplier);
                    };
                    // Every instance shares this reference as its node reference, whatever
                    // sub-node it came from.
                    return (TraversingNodeReference) new InMemoryTraversingNodeReference(i, this, propertiesToData);
                })
                .collect(Collectors.toList());
    }
}
