package com.garnolor.one.metadata.graphql.spi;

import org.pf4j.ExtensionPoint;

/**
 * Registrar used by plugins to register their node traits.
 */
public interface CompoundTraitRegistrar extends ExtensionPoint {
    /**
     * Register a trait
     */
    void registerTrait(CompoundTraitRegistry traitReg);

}
