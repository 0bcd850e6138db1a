package com.garnolor.one.graphql.exceptions;

import java.util.Set;

import javax.validation.ConstraintViolation;

/**
 * Exception that is thrown when input arguments validation problem occurs
 */
public class InputValidationException extends GraphQLRegistrationException {

    /**
     * Violations are stored as passed in, not copied.
     */
    private final Set<ConstraintViolation<Object>> validationResult;

    public InputValidationException(Set<ConstraintViolation<Object>> validationResult) {
        super("Input argument validation failed.");
        this.validationResult = validationResult;
    }

    /**
     * Get validation result
     *
     * @return validation result
     */
    public Set<ConstraintViolation<Object>> getValidationResult() {
        return validationResult;
    }
}
