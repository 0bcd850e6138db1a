/*
 * Acts as the entry point for the REQUIRED constraint and delegates to one of two validators, the
 * simple-value check and the single-reference check. It supports a property when either delegate
 * does, and validate() passes the call to the first delegate that supports it.
 */
package com.garnolor.one.metadata.core.constraints.required;

import com.garnolor.one.metadata.md.intfc.node.IMdPropertiesContainer;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.md.intfc.validations.PropertyValidator;
import com.garnolor.one.metadata.md.intfc.validations.ValidationResult;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import java.util.List;

public class RequiredValueValidator implements PropertyValidator {
    public static final String CONSTRAINT_TYPE = "REQUIRED";
    public static final String REQUIRED_CODE = "REQUIRED";
    /**
     * Order matters because the first delegate whose supports() returns true handles the property.
     * The simple validator is therefore asked before the reference validator.
     */
    private final List<PropertyValidator> propertyValidators = List.of(
            new RequiredSimpleValueValidator(), new RequiredObjectValueValidator()
    );

    @Override
    public ValidationResult validate(IMmdNode mmdNode, IMdPropertiesContainer mdNode, IMmdProperty property,
                                     MmdConstraintDefinition constraintDefinition, MdReadOnlyTransaction readOnlyTransaction) {
        for (PropertyValidator propertyValidator : propertyValidators) {
            if (propertyValidator.supports(property)) {
                return propertyValidator.validate(mmdNode, mdNode, property, constraintDefinition, readOnlyTransaction);
            }
        }
        // This is reached only for properties that no delegate supports, and such a property is
        // reported as missing rather than accepted.
        return ValidationResult.fail(REQUIRED_CODE);
    }

    @Override
    public boolean supports(IMmdProperty property) {
        return propertyValidators.stream().anyMatch(propertyValidator -> propertyValidator.supports(property));
    }
}
