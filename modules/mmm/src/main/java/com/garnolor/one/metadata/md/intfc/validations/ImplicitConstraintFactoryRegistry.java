package com.garnolor.one.metadata.md.intfc.validations;

/**
 * A registry for implicit constraint definitions suppliers.
 * <p>
 * So-called "implicit constraints" are constraints that are not defined in MMD per model node/property.
 * Their ID is the same as their TYPE.
 */
public interface ImplicitConstraintFactoryRegistry {

    /**
     * Definitions from the provider must have id equal to type, which the provider itself
     * enforces.
     */
    void registerImplicitConstraint(ImplicitConstraintDefinitionsProvider provider);

}
