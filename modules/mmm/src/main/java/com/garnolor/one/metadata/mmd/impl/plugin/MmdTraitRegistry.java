package com.garnolor.one.metadata.mmd.impl.plugin;

public interface MmdTraitRegistry extends MmdTraitVisitorRegistry {
    /**
     * Registers a property trait with a null value class.
     */
    default void registerPropertyTrait(TraitName traitName) {
        registerPropertyTrait(traitName, null);
    }

    <T> void registerPropertyTrait(TraitName traitName, Class<T> valueClass);

    /**
     * Registers a node trait with a null value class.
     */
    default void registerNodeTrait(TraitName traitName) {
        registerNodeTrait(traitName, null);
    }

    <T> void registerNodeTrait(TraitName traidName, Class<T> valueClass);

    /**
     * Registers a "wild" trait associated with the specific namespace.
     *
     * @param namespace to associate the wild trait with
     */
    default void registerWildTrait(String namespace) {
        // Delegates with a null value class, like the other single-argument overloads.
        registerWildTrait(namespace, null);
    }

    <T> void registerWildTrait(String namespace, Class<T> valueClass);
}
