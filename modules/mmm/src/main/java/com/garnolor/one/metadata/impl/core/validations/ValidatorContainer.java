/*
 * Looks up property and node validators by constraint type in two maps given at construction. The
 * get methods throw NullPointerException naming the constraint type when the key is absent or maps
 * to null. Callers that cannot rule that out should ask the matching contains method first.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.md.intfc.validations.NodeValidator;
import com.garnolor.one.metadata.md.intfc.validations.PropertyValidator;

import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class ValidatorContainer {

    private final Map<String, PropertyValidator> propertyValidators;
    private final Map<String, NodeValidator> nodeValidators;

    public boolean containsPropertyValidatorForConstraint(String constraintType) {
        return propertyValidators.containsKey(constraintType);
    }

    public PropertyValidator getPropertyValidatorForConstraint(String constraintType) {
        return Objects.requireNonNull(propertyValidators.get(constraintType), errorMessage(constraintType));
    }

    public boolean containsNodeValidatorForConstraint(String constraintType) {
        return nodeValidators.containsKey(constraintType);
    }

    public NodeValidator getNodeValidatorForConstraint(String constraintType) {
        return Objects.requireNonNull(nodeValidators.get(constraintType), errorMessage(constraintType));
    }

    /**
     * The lambda builds the message only when requireNonNull actually finds null, so lookups that
     * succeed never concatenate the string.
     */
    private Supplier<String> errorMessage(String constraintType) {
        return () -> "No validator instance found for constraint type " + constraintType;
    }
}
