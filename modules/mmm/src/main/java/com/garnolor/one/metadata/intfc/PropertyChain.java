/*
 * Parses a separated property path such as 'a.b/c' into an immutable linked list of names.
 * Resolves that list against a starting node into an MmdTrail by looking up each name on the node
 * reached through the previous property.
 */
package com.garnolor.one.metadata.intfc;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Definition of a node hierarchy edges; ordered list of parsed property names.
 */
public final class PropertyChain implements Iterable<String> {

    private final String property;
    private final PropertyChain next;

    public PropertyChain(String property, PropertyChain next) {
        this.property = property;
        this.next = next;
    }

    public PropertyChain(String property) {
        this(property, null);
    }

    /**
     * Parses a String representing properties separated by a dot, comma, slash or backslash.
     *
     * @param path string expression to be parsed
     * @return property chain
     */
    public static PropertyChain parse(String path) {
        // Any of '.', ',', '\' or '/' separates names; String.split drops trailing empty strings,
        // so 'a. b/' yields a then b after trimming.
        var split = path.split("[.,\\\\/]");
        PropertyChain next = null;
        // create a linked list, have to create the tail first
        for (int i = split.length - 1; i >= 0; i--) {
            next = new PropertyChain(split[i].trim(), next);
        }
        return next;
    }

    public boolean isLast() {
        return next == null;
    }

    // Equality should consider just property names; ignoring props associated schema
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PropertyChain that = (PropertyChain) o;
        return property.equals(that.property)
                && Objects.equals(next, that.next);
    }

    @Override
    public int hashCode() {
        return Objects.hash(property, next);
    }

    public MmdTrail of(IMmdNode node) {
        // For an unknown name, the exception suggests the node's merged properties whose names
        // start with the given one, sorted.
        IMmdProperty propertyToNextNode = node.getProperty(property)
                .orElseThrow(() -> new IllegalArgumentException(String.format("Unknown property '%s' in '%s'. Suggestion: %s",
                        property, node.getName(),
                        node.getProperties(IMmdNode.PropertySource.MERGED, prop -> prop.getName().startsWith(property))
                                .map(IMmdProperty::getName)
                                .sorted()
                                .collect(Collectors.toList())
                )));
        if (next == null) {
            return new MmdTrail(node, propertyToNextNode);
        } else {
            // The next name is looked up on the node that this property's object type points to.
            IMmdNode propertyTargetNode = propertyToNextNode.getType()
                    .asObject()
                    .getNode();
            // The trail has one step per name, and its last step keeps the final property.
            return new MmdTrail(node, propertyToNextNode, next.of(propertyTargetNode));
        }
    }

    @Override
    public String toString() {
        // Prints only this element, followed by '.' when more follow, so chain a.b prints 'a.'.
        return property + (isLast() ? "" : ".");
    }

    @Override
    public Iterator<String> iterator() {
        // Each level copies its rest into a new list, yielding names from head to tail.
        if (next == null) {
            return Collections.singleton(property).iterator();
        } else {
            var nextIterator = next.iterator();
            var objects = new LinkedList<String>();

            objects.add(property);
            nextIterator.forEachRemaining(objects::add);
            return objects.iterator();
        }
    }

    public String propertyName() {
        return property;
    }

}
