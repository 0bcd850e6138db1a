/*
 * Performs the required check for simple property values. Any non-null value passes, and null
 * fails with the REQUIRED_CODE shared from RequiredValueValidator.
 */
package com.garnolor.one.metadata.core.constraints.required;

import com.garnolor.one.metadata.md.intfc.validations.SimplePropertyValueValidator;
import com.garnolor.one.metadata.md.intfc.validations.ValidationResult;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import java.util.Objects;

public class RequiredSimpleValueValidator extends SimplePropertyValueValidator {

    @Override
    public ValidationResult validateValue(Object value, MmdConstraintDefinition constraintDefinition) {
        // An empty string or zero is non-null and so passes.
        return Objects.isNull(value) ? ValidationResult.fail(RequiredValueValidator.REQUIRED_CODE) : ValidationResult.success();
    }

}
