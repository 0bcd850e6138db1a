package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

/**
 * The shape classes registered with factories, so that a factory can be found for a shape requested through one
 * of its super types, and for a node through its super nodes.
 */
public class SubNodeShapeContainer {

    /**
     * A concurrent set lets shapes be registered while lookups stream over it; registering a class
     * twice keeps one entry.
     */
    private final Set<Class<?>> shapes = new CopyOnWriteArraySet<>();

    public void registerSubType(Class<?> shape) {
        shapes.add(shape);
    }

    /**
     * The registered shapes assignable to the shape, itself included, most specific first (deepest in the type
     * hierarchy), then by name.
     */
    @SuppressWarnings("unchecked")
    public <S> List<Class<S>> getSortedSubShapes(Class<S> shape) {
        return shapes.stream()
                .filter(shape::isAssignableFrom)
                .map(c -> (Class<S>) c)
                .sorted(Comparator.comparingInt(SubNodeShapeContainer::depth).reversed().thenComparing(Class::getName))
                .collect(Collectors.toList());
    }

    /**
     * The factory for the shape and the node; failing that, for the node's super nodes (nearest first); and then
     * the same for the registered sub-shapes of the shape.
     */
    public <S, F> Optional<F> resolveFactoryForShape(Class<S> shape, IMmdNode node, BiFunction<Class<S>, IMmdNode, F> lookup) {
        Optional<F> direct = resolveForNode(shape, node, lookup);
        if (direct.isPresent()) {
            return direct;
        }
        // Sub-shapes are tried only after the requested shape failed on the node and all its super
        // nodes, so a super-node match for the shape wins over an exact match for a sub-shape.
        for (Class<S> subShape : getSortedSubShapes(shape)) {
            // The shape itself is in the list when registered; it was already tried above.
            if (subShape != shape) {
                Optional<F> found = resolveForNode(subShape, node, lookup);
                if (found.isPresent()) {
                    return found;
                }
            }
        }
        return Optional.empty();
    }

    private static <S, F> Optional<F> resolveForNode(Class<S> shape, IMmdNode node, BiFunction<Class<S>, IMmdNode, F> lookup) {
        for (IMmdNode current = node; current != null; current = current.getSuperNode().orElse(null)) {
            F factory = lookup.apply(shape, current);
            if (factory != null) {
                return Optional.of(factory);
            }
        }
        return Optional.empty();
    }

    /**
     * Counts each class on the superclass chain plus its directly declared interfaces. Example: a
     * class implementing two interfaces directly under Object gives 1 + 2 + 1 = 4. Super
     * interfaces of those interfaces are not counted.
     */
    private static int depth(Class<?> type) {
        int depth = 0;
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            depth += 1 + c.getInterfaces().length;
        }
        return depth;
    }
}
