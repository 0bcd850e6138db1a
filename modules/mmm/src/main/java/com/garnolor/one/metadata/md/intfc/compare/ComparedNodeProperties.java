/*
 * Builds trees that describe which properties of a metadata node take part in a comparison. Each
 * instance pairs one property with its compared child properties. Simple properties are leaves
 * with an empty child collection, and embedded object properties carry the subtree of their own
 * node. One builder walks a concrete node instance and asks a filter at every level. The other
 * walks node types and applies the caller's filter only to the top level. Both builders skip
 * reference, recursive and non-standalone-comparable object properties.
 */
package com.garnolor.one.metadata.md.intfc.compare;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.PropertyType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.NonNull;
import lombok.Value;

@Value
public class ComparedNodeProperties {

    /**
     * Child entries of an embedded object property. This is empty for simple properties, and also
     * for a type-walked embedded node that has no qualifying properties.
     */
    Collection<ComparedNodeProperties> comparedProperties;
    IMmdProperty property;

    /**
     * Entry point for the instance walk. The filter receives the instance that owns each property,
     * so deeper levels see the traversed child instance rather than the starting one.
     */
    public static Collection<ComparedNodeProperties> embeddedPropertiesByInstance(
            IMmdNodeInstance nodeInstance,
            BiFunction<IMmdNodeInstance, IMmdProperty, Boolean> propertiesFilter) {
        return collectEmbeddedPropertiesByInstance(nodeInstance, propertiesFilter);
    }

    private static Collection<ComparedNodeProperties> collectEmbeddedPropertiesByInstance(
            IMmdNodeInstance nodeInstance,
            BiFunction<IMmdNodeInstance, IMmdProperty, Boolean> propertiesFilter) {
        Collection<ComparedNodeProperties> childComparedProperties = new ArrayList<>();
        // Every merged property of the instance's node is examined, and filtering happens per
        // property below.
        nodeInstance.getNode().getProperties(IMmdNode.PropertySource.MERGED, IMmdProperty.ALL).forEach(property -> {
            PropertyType type = property.getType();
            // A simple property becomes a leaf only when the filter accepts it for this instance.
            if (type.isSimple()) {
                if (propertiesFilter.apply(nodeInstance, property)) {
                    childComparedProperties.add(new ComparedNodeProperties(Collections.emptyList(), property));
                }
            } else if (!type.asObject().isReference()) {
                // Only embedded, non-reference objects reach here, so references are ignored
                // entirely. The return exits only this lambda call and acts as a continue, so
                // recursive types are never expanded.
                if (type.asObject().isRecursive()) {
                    return;
                }
                // Embedded nodes whose persistence is not standalone-comparable are skipped
                // together with their whole subtree.
                if (!type.asObject().getNode().getPersistence().standaloneComparable()) {
                    return;
                }
                if (propertiesFilter.apply(nodeInstance, property)) {
                    // The child instance is resolved through the property, so the recursive call
                    // and its filter work on the embedded values.
                    IMmdNodeInstance childNodeInstance = nodeInstance.traverseEmbeddedProperty(property);
                    Collection<ComparedNodeProperties> childProperties = collectEmbeddedPropertiesByInstance(childNodeInstance, propertiesFilter);
                    // An embedded property with no accepted descendants is dropped, so this walk
                    // never returns an empty object entry.
                    if (!childProperties.isEmpty()) {
                        childComparedProperties.add(new ComparedNodeProperties(childProperties, property));
                    }
                }
            }
        });
        return childComparedProperties;
    }

    /**
     * Type-level walk of a whole node. The predicate selects only this node's direct properties,
     * and nested embedded nodes are expanded with every property.
     */
    public static Collection<ComparedNodeProperties> allEmbeddedProperties(IMmdNode mmdNode, @NonNull Predicate<IMmdProperty> propertiesFilter) {
        return allEmbeddedProperties(
                mmdNode.getProperties(IMmdNode.PropertySource.MERGED, propertiesFilter).collect(Collectors.toList())
        );
    }

    /**
     * Wraps one embedded object property with the compared properties of its type's node. Here too
     * the predicate applies only to that node's direct properties.
     */
    public static ComparedNodeProperties allEmbeddedProperties(IMmdProperty objectProperty, @NonNull Predicate<IMmdProperty> propertiesFilter) {
        IMmdNode node = objectProperty.getType().asObject().getNode();
        Collection<ComparedNodeProperties> comparedProperties = allEmbeddedProperties(
                node.getProperties(IMmdNode.PropertySource.MERGED, propertiesFilter).collect(Collectors.toList())
        );
        return new ComparedNodeProperties(comparedProperties, objectProperty);
    }

    /**
     * Unlike the instance walk, this keeps simple properties unconditionally and keeps an embedded
     * property even when its subtree is empty. For example, a node with a string, a reference and
     * an embedded object yields two entries: the string leaf and the embedded object with its own
     * children.
     */
    private static Collection<ComparedNodeProperties> allEmbeddedProperties(Collection<IMmdProperty> properties) {
        Collection<ComparedNodeProperties> childComparedProperties = new ArrayList<>();
        for (IMmdProperty property : properties) {
            PropertyType type = property.getType();
            if (type.isSimple()) {
                childComparedProperties.add(new ComparedNodeProperties(Collections.emptyList(), property));
                continue;
            }
            if (type.asObject().isReference()) {
                continue;
            }
            if (type.asObject().isRecursive()) {
                continue;
            }
            if (!type.asObject().getNode().getPersistence().standaloneComparable()) {
                continue;
            }
            // Nested levels use IMmdProperty.ALL, so the caller's predicate never reaches below
            // the first level.
            childComparedProperties.add(allEmbeddedProperties(property, IMmdProperty.ALL));
        }
        return childComparedProperties;
    }
}
