package com.garnolor.one.metadata.intfc;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * An in-memory implementation of a {@link TraversingNodeReference}.
 */
public final class InMemoryTraversingNodeReference implements TraversingNodeReference {

    private final IMmdNodeInstance instance;
    private final NodeReference nodeReference;
    private final Function<IMmdProperty, NodeReference> propertiesToData;

    /**
     * Create a new instance for given node instance, node reference and a function that will provide node references for further traversing.
     * @param instance The node instance.
     * @param nodeReference The node reference.
     * @param propertiesToData The function supplying node references for further traversing.
     */
    public InMemoryTraversingNodeReference(IMmdNodeInstance instance, NodeReference nodeReference,
                                           Function<IMmdProperty, NodeReference> propertiesToData) {
        this.instance = instance;
        this.nodeReference = nodeReference;
        this.propertiesToData = propertiesToData;
    }

    @Override
    public NodeReference asNodeReference() {
        return nodeReference;
    }

    @Override
    public IMmdNodeInstance instance() {
        return instance;
    }

    @Override
    public TraversingNodeReference traverse(IMmdProperty property) {
        // Only embedded properties can be followed; any other kind throws IllegalArgumentException
        // naming the property and the type.
        if (IMmdProperty.EMBEDDED.test(property)) {
            var propertyInstance = instance.traverseEmbeddedProperty(property);
            // The new reference keeps the same function, so traversal can go deeper one embedded
            // property at a time.
            return new InMemoryTraversingNodeReference(propertyInstance, propertiesToData.apply(property), propertiesToData);
        } else {
            throw new IllegalArgumentException(String.format(
                    "Property '%s' on type '%s' can't be traversed because only embedded properties are supported",
                    property.getName(), asNodeReference().type().getName()
            ));
        }
    }

    @Override
    public Collection<TraversingNodeReference> traverse() {
        // Inherited embedded properties count too, so a subtype's result includes properties
        // declared on its parents.
        return instance
                .getNode()
                .getProperties(IMmdNode.PropertySource.INHERITED, IMmdProperty.EMBEDDED)
                .map(this::traverse)
                .collect(Collectors.toList());
    }
}
