/*
 * Collects compound trait registrations in two staging areas. MMD node, property and wild traits
 * with their visitors go to one, and GraphQL trait type definitions go to the other.
 * CompoundTraitRegistrars later replays them into the real registries through the two copyTo
 * overloads. Every register method only delegates to one staging registry and never touches a
 * target registry directly. The initialized flag is kept here so that all callers sharing this
 * instance see whether registrars have already run.
 */
package com.garnolor.one.metadata.traits;

import com.garnolor.one.metadata.graphql.spi.CompoundTraitRegistry;
import com.garnolor.one.metadata.graphql.spi.GQLTraitTypeRegistry;
import com.garnolor.one.metadata.graphql.types.traits.GQLTraitFactory;
import com.garnolor.one.metadata.mmd.impl.plugin.MmdTraitRegistry;
import com.garnolor.one.metadata.mmd.impl.plugin.NodeTraitVisitor;
import com.garnolor.one.metadata.mmd.impl.plugin.PropertyTraitVisitor;
import com.garnolor.one.metadata.mmd.impl.plugin.TraitName;
import com.garnolor.one.metadata.mmd.impl.trait.MmdTraitRegistrars;

/**
 * Main registered SPI for compound traits in the form of model data.
 */
public class CompoundTraitRegistryImpl implements CompoundTraitRegistry {

    /**
     * Staging area for MMD trait definitions; read back only by copyTo(MmdTraitRegistry).
     */
    private final MmdTraitRegistrars.Registry mmdRegistry = new MmdTraitRegistrars.Registry();
    /**
     * Staging area for GraphQL trait type definitions; read back only by
     * copyTo(GQLTraitTypeRegistry).
     */
    private final GQLTraitFactory.Registry gqlRegistry = new GQLTraitFactory.Registry();

    /**
     * Set only by CompoundTraitRegistrars after every registrar has written here; it is never
     * reset.
     */
    private boolean initialized;

    boolean isInitialized() {
        return initialized;
    }

    void setInitialized() {
        this.initialized = true;
    }

    /**
     * Replays named definitions first and wild (namespace-keyed) definitions second, passing each
     * map entry straight to the matching register method.
     */
    void copyTo(GQLTraitTypeRegistry registry) {
        gqlRegistry.getTypeDefinitions().forEach(registry::registerTraitDefinition);
        gqlRegistry.getWildTypeDefinitions().forEach(registry::registerWildTraitDefinition);
    }

    /**
     * For each trait, the trait itself with its properties class is registered before its
     * visitors, so visitors are always attached to a name the target already knows.
     */
    void copyTo(MmdTraitRegistry registry) {
        mmdRegistry.getNodeTraitDefinitions().forEach((name, def) -> {
            registry.registerNodeTrait(name, def.getTraitPropertiesClass());
            def.getNodeTraitVisitors().forEach(visitor -> registry.registerNodeTraitVisitor(name, visitor));
        });
        mmdRegistry.getPropertyTraitDefinitions().forEach((name, def) -> {
            registry.registerPropertyTrait(name, def.getTraitPropertiesClass());
            def.getPropertyTraitVisitors().forEach(visitor -> registry.registerPropertyTraitVisitor(name, visitor));
        });
        // A wild trait definition can carry both node and property visitors. Both kinds are
        // registered under the same namespace through the overloaded registerWildTraitVisitor.
        mmdRegistry.getWildTraitDefinitions().forEach((namespace, def) -> {
            registry.registerWildTrait(namespace, def.getTraitPropertiesClass());
            def.getNodeTraitVisitors().forEach(visitor -> registry.registerWildTraitVisitor(namespace, visitor));
            def.getPropertyTraitVisitors().forEach(visitor -> registry.registerWildTraitVisitor(namespace, visitor));
        });
    }

    // Registration calls are collected in the local registries and copied over later by copyTo.

    public void registerPropertyTrait(TraitName name) {
        // Overload without a properties class; it has no @Override, so it is reachable only
        // through this concrete type.
        mmdRegistry.registerPropertyTrait(name);
    }

    @Override
    public <T> void registerPropertyTrait(TraitName name, Class<T> propertiesClass) {
        mmdRegistry.registerPropertyTrait(name, propertiesClass);
    }

    @Override
    public void registerNodeTrait(TraitName name) {
        mmdRegistry.registerNodeTrait(name);
    }

    @Override
    public <T> void registerNodeTrait(TraitName name, Class<T> propertiesClass) {
        mmdRegistry.registerNodeTrait(name, propertiesClass);
    }

    /**
     * Like the name-based overload above, this namespace-only variant exists only on the concrete
     * class.
     */
    public void registerWildTrait(String namespace) {
        mmdRegistry.registerWildTrait(namespace);
    }

    @Override
    public <T> void registerWildTrait(String namespace, Class<T> propertiesClass) {
        mmdRegistry.registerWildTrait(namespace, propertiesClass);
    }

    @Override
    public <T> void registerNodeTraitVisitor(TraitName name, NodeTraitVisitor<T> visitor) {
        mmdRegistry.registerNodeTraitVisitor(name, visitor);
    }

    @Override
    public <T> void registerPropertyTraitVisitor(TraitName name, PropertyTraitVisitor<T> visitor) {
        mmdRegistry.registerPropertyTraitVisitor(name, visitor);
    }

    /**
     * The two registerWildTraitVisitor overloads differ only in visitor type, and overload
     * resolution picks one by the visitor's static type.
     */
    public <T> void registerWildTraitVisitor(String namespace, NodeTraitVisitor<T> visitor) {
        mmdRegistry.registerWildTraitVisitor(namespace, visitor);
    }

    public <T> void registerWildTraitVisitor(String namespace, PropertyTraitVisitor<T> visitor) {
        mmdRegistry.registerWildTraitVisitor(namespace, visitor);
    }

    @Override
    public void registerTraitDefinition(TraitName name, GQLTraitTypeRegistry.GQLTraitTypeDefinition definition) {
        gqlRegistry.registerTraitDefinition(name, definition);
    }

    @Override
    public void registerWildTraitDefinition(String namespace, GQLTraitTypeRegistry.GQLTraitTypeDefinition definition) {
        gqlRegistry.registerWildTraitDefinition(namespace, definition);
    }

}
