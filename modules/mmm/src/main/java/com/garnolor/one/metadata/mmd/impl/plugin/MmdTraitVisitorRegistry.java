/*
 * Maps trait names, or whole namespaces for wild traits, to node or property visitors; wild
 * namespaces take either visitor kind through overloading.
 */
package com.garnolor.one.metadata.mmd.impl.plugin;

public interface MmdTraitVisitorRegistry {
    <T> void registerNodeTraitVisitor(TraitName traitName, NodeTraitVisitor<T> handler);

    <T> void registerPropertyTraitVisitor(TraitName traitName, PropertyTraitVisitor<T> handler);

    <T> void registerWildTraitVisitor(String namespace, NodeTraitVisitor<T> handler);

    <T> void registerWildTraitVisitor(String namespace, PropertyTraitVisitor<T> handler);
}
