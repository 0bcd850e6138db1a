/*
 * Builds amount constraint properties from a raw property map. It reads min and max as
 * non-negative integers and rejects a missing pair or an inverted range, with messages naming the
 * constraint's type and id.
 */
package com.garnolor.one.metadata.core.constraints.amount;

import com.garnolor.one.metadata.md.intfc.validations.ConstraintPropertiesFactory;

import java.util.Map;

public class AmountConstraintPropertiesFactory implements ConstraintPropertiesFactory<AmountConstraintProperties> {
    public static final String MIN_PROP = "min";
    public static final String MAX_PROP = "max";

    @Override
    public AmountConstraintProperties createProperties(String id, String type, Map<String, Object> properties) {
        Integer min = getProperty(MIN_PROP, properties, id, type);
        Integer max = getProperty(MAX_PROP, properties, id, type);

        // At least one bound is required. For example, {} fails here, while {"min": 2} gives min 2
        // and max null.
        if (min == null && max == null) {
            throw new IllegalStateException(
                    String.format(
                            "Property '%s' or '%s' of constraint of type '%s' and id '%s' must be specified",
                            MIN_PROP, MAX_PROP, type, id
                    )
            );
        }

        // The range is checked only when both bounds are present. Min 3 with max 1 fails, but
        // equal bounds such as 2 and 2 are accepted.
        if (min != null && max != null && max < min) {
            throw new IllegalStateException(String.format("Property '%s' must be greater than or equal to '%s' of constraint of type '%s' and id '%s' must be specified. Given values: '%s' = '%d' '%s' = '%d'",
                    MAX_PROP, MIN_PROP, type, id, MIN_PROP, min, MAX_PROP, max)
            );
        }

        return new AmountConstraintProperties(min, max);
    }

    Integer getProperty(String property, Map<String, Object> properties, String id, String type) {
        Object value = properties.get(property);

        // An absent key and an explicit null value both mean that bound is not set.
        if (value == null) {
            return null;
        }

        // Only Integer values are accepted, so a Long 5 or the String "5" falls through to the
        // exception below. Zero passes, and negatives are rejected.
        if (value instanceof Integer) {
            Integer integer = ((Integer) value);

            if (integer < 0) {
                throw new IllegalStateException(
                        String.format(
                                "Property '%s' of constraint of type '%s' and id '%s' must be greater than or equal to zero. '%d' given.",
                                property, type, id, integer
                        )
                );
            }

            return integer;
        }

        throw new IllegalStateException(
                String.format("Property '%s' of constraint of type '%s' and id '%s' must be integer",
                        property, type, id
                )
        );
    }
}
