/*
 * Checks that a numeric value lies within the interval from IntervalConstraintProperties. Each
 * bound is used only when it is set, and its inclusion flag is honored. Null and non-Number values
 * pass unchecked.
 */
package com.garnolor.one.metadata.core.constraints.interval;

import com.garnolor.one.metadata.md.intfc.validations.SimplePropertyValueValidator;
import com.garnolor.one.metadata.md.intfc.validations.ValidationResult;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

public class IntervalSimpleValueValidator extends SimplePropertyValueValidator {

    private static final String VALUE_IS_OUT_OF_INTERVAL = "VALUE_IS_OUT_OF_INTERVAL";
    public static final String CONSTRAINT_TYPE = "INTERVAL";

    @Override
    public ValidationResult validateValue(Object value, MmdConstraintDefinition constraintDefinition) {
        if (value == null) {
            return ValidationResult.success();
        }

        if (!(value instanceof Number)) {
            return ValidationResult.success();
        }
        Number number = (Number) value;

        // The cast expects props to be an IntervalConstraintProperties, and anything else throws
        // ClassCastException.
        IntervalConstraintProperties props = (IntervalConstraintProperties) constraintDefinition.props();

        if (props.getMin() != null) {
            // With min 0, value 0 passes when minIncluded is set (0 > 0 is false) but fails when
            // it is not (0 >= 0 is true).
            if (props.isMinIncluded() ? props.getMin() > number.doubleValue() : props.getMin() >= number.doubleValue()) {
                return ValidationResult.fail(VALUE_IS_OUT_OF_INTERVAL);
            }
        }

        if (props.getMax() != null) {
            // Values are compared as doubles, so a long beyond double precision is compared
            // approximately.
            if (props.isMaxIncluded() ? props.getMax() < number.doubleValue() : props.getMax() <= number.doubleValue()) {
                return ValidationResult.fail(VALUE_IS_OUT_OF_INTERVAL);
            }
        }

        return ValidationResult.success();
    }
}
