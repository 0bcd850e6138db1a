package com.garnolor.one.metadata.graphql.spi;

import org.pf4j.ExtensionPoint;

/**
 * Registrar used by plugins to register GQL definitions of their constraint types.
 */
public interface GQLConstraintTypeRegistrar extends ExtensionPoint {
    /**
     * Register GQL definition for constrains.
     */
    void registerGQLConstraintTypeDefinition(GQLConstraintTypeRegistry traitReg);

}
