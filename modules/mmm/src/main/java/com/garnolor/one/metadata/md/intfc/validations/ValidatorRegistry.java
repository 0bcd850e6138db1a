package com.garnolor.one.metadata.md.intfc.validations;

/**
 * A registry for property and node validators, keyed by constraint.
 */
public interface ValidatorRegistry {

    /**
     * The parameter name suggests lookup by id or type, while registration is by constraint type.
     */
    boolean containsPropertyValidatorForConstraint(String constraintIdOrType);

    void registerPropertyValidator(String constraintType, PropertyValidator constraintValidator);

    boolean containsNodeValidatorForConstraint(String constraintId);

    /**
     * Registers a node validator under a constraint type, matching the property-validator
     * registration.
     */
    void registerNodeValidator(String constraintType, NodeValidator constraintValidator);
}
