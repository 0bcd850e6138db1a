/*
 * Models one occurrence of a node in a tree of instances, where each child is reached from its
 * parent through a property. Equality and hashing rest on the node path alone.
 * createInstancesForChildren builds the tree depth-first from an instance. It makes one child for
 * each merged embedded or arbitrary reference property, registers that child with its node and in
 * a shared path map, and recurses. A property whose type is recursive maps back to the current
 * instance instead, so the walk ends.
 */
package com.garnolor.one.metadata.mmd.impl.data;

import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Implementation of {@link IMmdNodeInstance}.
 */
@ToString(of = {"node", "nodePath"})
@EqualsAndHashCode(of = "nodePath")
public final class MmdNodeInstance implements IMmdNodeInstance {
    @Getter(onMethod_ = @Override)
    private final MmdNode node;
    private final MmdNodeInstance parentInstance;
    @Getter(onMethod_ = @Override)
    private final MmdProperty parentProperty;
    @Getter
    private final Collection<IMmdProperty> recursiveProperties = new ArrayList<>();
    private final Map<IMmdProperty, MmdNodeInstance> childInstances = new HashMap<>();
    @Getter(onMethod_ = @Override)
    private final NodePath nodePath;

    /**
     * Creates an instance of {@code node} and computes its {@link NodePath}.
     *
     * @param node         node of the new instance
     * @param parentInstance     parent instance, {@code null} for a root instance
     * @param parentProperty property of {@code parentInstance} that leads to {@code this} instance
     */
    MmdNodeInstance(MmdNode node, MmdNodeInstance parentInstance, MmdProperty parentProperty) {
        this.node = node;
        this.parentInstance = parentInstance;
        this.parentProperty = parentProperty;
        // Set last, once node, parent instance and parent property are assigned, since this
        // instance itself is passed to build the path.
        nodePath = NodePath.fromNodeInstance(this);

    }

    @Override
    public List<IMmdNodeInstance> getMmdNodeInstances() {
        List<IMmdNodeInstance> instances = new ArrayList<>();
        instances.add(this);
        // The result runs from this instance up to the root; for C under B under root A it is [C,
        // B, A].
        for (IMmdNodeInstance parent = getParentInstance(); parent != null; parent = parent.getParentInstance()) {
            instances.add(parent);
        }
        return instances;
    }

    @Override
    public IMmdNodeInstance getParentInstance() {
        return parentInstance;
    }

    @Override
    public IMmdNodeInstance traverseEmbeddedProperty(IMmdProperty embeddedProperty) {
        // Yields null for any property that createInstancesForChildren did not handle.
        return childInstances.get(embeddedProperty);
    }

    void createInstancesForChildren(Map<NodePath, MmdNodeInstance> nodeInstances) {
        Predicate<IMmdProperty> propTypes = IMmdProperty.EMBEDDED
                .or(IMmdProperty.ARRAY_ARBITRARY_REFERENCE)
                .or(IMmdProperty.SINGLE_ARBITRARY_REFERENCE);
        getNode().getProperties(IMmdNode.PropertySource.MERGED, propTypes)
                .forEach(property -> {
                    final MmdNode childNode = (MmdNode) property.getType().asObject().getNode();
                    final MmdNodeInstance childNodeInstance;

                    // A recursive type gets no new instance, because recursing into it would never
                    // stop. The property is noted in recursiveProperties and leads back to this
                    // instance.
                    if (property.getType().asObject().isRecursive()) {
                        childNodeInstance = this;
                        recursiveProperties.add(property);
                    } else {
                        childNodeInstance = new MmdNodeInstance(
                                childNode,
                                this,
                                (MmdProperty) property
                        );
                        // The child is registered and stored in the map before its own children
                        // are created, so the map gains every instance of the subtree. An instance
                        // with an equal path replaces the earlier entry.
                        childNode.registerInstance(childNodeInstance);
                        nodeInstances.put(childNodeInstance.getNodePath(), childNodeInstance);
                        childNodeInstance.createInstancesForChildren(nodeInstances);
                    }
                    // For recursive properties this maps the property to this instance itself.
                    childInstances.put(property, childNodeInstance);

                });
    }
}
