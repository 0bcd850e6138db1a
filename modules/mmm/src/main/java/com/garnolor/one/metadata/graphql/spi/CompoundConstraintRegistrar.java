package com.garnolor.one.metadata.graphql.spi;

import org.pf4j.ExtensionPoint;

/**
 * Registrar used by plugins to register their constraints.
 */
public interface CompoundConstraintRegistrar extends ExtensionPoint {

    /**
     * Register a constraint
     */
    void registerConstraint(CompoundConstraintRegistry constraintRegistry);

    /**
     * Constraint of given constraintType
     */
    default CompoundConstraintRegistry.ConstraintDefinition.Builder newConstraintOfType(String constraintType) {
        // Returns a fresh builder per call, so one registrar can register several constraints
        // without their settings leaking into each other.
        return CompoundConstraintRegistry.ConstraintDefinition.newConstraintOfType(constraintType);
    }
}
