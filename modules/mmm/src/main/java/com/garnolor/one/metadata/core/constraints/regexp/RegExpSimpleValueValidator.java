/*
 * Checks a value against the constraint's compiled pattern and first converts non-String values
 * with toString(). Null passes.
 */
package com.garnolor.one.metadata.core.constraints.regexp;

import com.garnolor.one.metadata.md.intfc.validations.SimplePropertyValueValidator;
import com.garnolor.one.metadata.md.intfc.validations.ValidationResult;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

public class RegExpSimpleValueValidator extends SimplePropertyValueValidator {

    private static final String VALUE_DOES_NOT_MATCH_PATTERN = "VALUE_DOES_NOT_MATCH_PATTERN";
    public static final String CONSTRAINT_TYPE = "REGEXP";

    @Override
    public ValidationResult validateValue(Object value, MmdConstraintDefinition constraintDefinition) {
        if (value == null) {
            return ValidationResult.success();
        }

        if (!(value instanceof String)) {
            value = value.toString();
        }

        String strValue = (String) value;
        RegExpConstraintProperties props = (RegExpConstraintProperties) constraintDefinition.props();

        // find() accepts a match anywhere in the text, so the pattern \d accepts "a1b". To require
        // a match of the whole value, the pattern needs ^ and $.
        boolean matches = props.pattern().matcher(strValue).find();
        if (!matches) {
            return ValidationResult.fail(VALUE_DOES_NOT_MATCH_PATTERN);
        }

        return ValidationResult.success();
    }
}
