/*
 * Checks that a property value is an identifier, meaning a String whose whole text starts with an
 * ASCII letter followed only by ASCII letters, digits or underscores. Null values pass, and any
 * other type fails with NOT_STRING.
 */
package com.garnolor.one.metadata.core.constraints.identifier;

import com.garnolor.one.metadata.md.intfc.validations.SimplePropertyValueValidator;
import com.garnolor.one.metadata.md.intfc.validations.ValidationResult;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import java.util.regex.Pattern;

public class IdentifierValueValidator extends SimplePropertyValueValidator {
    /**
     * Because matches() needs the whole string to match, "a_1" passes while "_a", "1a" and the
     * empty string fail.
     */
    private static final Pattern identifierPattern = Pattern.compile("[A-Za-z][_0-9A-Za-z]*");
    public static final String CONSTRAINT_TYPE = "IDENTIFIER";

    @Override
    public ValidationResult validateValue(Object value, MmdConstraintDefinition constraintDefinition) {
        if (value == null) {
            return ValidationResult.success();
        }
        if (!(value instanceof String)) {
            return ValidationResult.fail("NOT_STRING");
        }

        if (!identifierPattern.matcher((String) value).matches()) {
            return ValidationResult.fail("INVALID_IDENTIFIER");
        }

        return ValidationResult.success();
    }
}
