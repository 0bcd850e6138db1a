/*
 * Builds interval constraint properties from a raw property map and checks the types before any
 * cast. min and max must be Numbers or absent, minIncluded and maxIncluded must be Booleans or
 * absent, and at least one bound must be given. Any breach throws IllegalStateException naming the
 * property, the constraint type and the id. Numbers are widened to Double, and missing inclusion
 * flags default to true.
 */
package com.garnolor.one.metadata.core.constraints.interval;

import com.garnolor.one.metadata.md.intfc.validations.ConstraintPropertiesFactory;

import java.util.Map;
import java.util.Optional;

public class IntervalConstraintPropertiesFactory implements ConstraintPropertiesFactory<IntervalConstraintProperties> {

    /**
     * These keys are read from the raw map and match the names declared in the
     * IntervalConstraintProperties constructor.
     */
    public static final String MIN_PROP = "min";
    public static final String MIN_INCLUDED_PROP = "minIncluded";
    public static final String MAX_PROP = "max";
    public static final String MAX_INCLUDED_PROP = "maxIncluded";

    @Override
    public IntervalConstraintProperties createProperties(
            String id, String type, Map<String, Object> properties
    ) {
        Object min = properties.get(MIN_PROP);
        Object minIncluded = properties.get(MIN_INCLUDED_PROP);
        Object max = properties.get(MAX_PROP);
        Object maxIncluded = properties.get(MAX_INCLUDED_PROP);

        // All four type checks run before the casts below, so a wrong type shows up as
        // IllegalStateException with context rather than ClassCastException.
        validateNumberValue(id, type, min, MIN_PROP);
        validateBooleanValue(id, type, minIncluded, MIN_INCLUDED_PROP);
        validateNumberValue(id, type, max, MAX_PROP);
        validateBooleanValue(id, type, maxIncluded, MAX_INCLUDED_PROP);
        // With neither bound the interval would be unbounded, so a map such as {} or
        // {"minIncluded": false} throws here.
        validateAtLeastOneBoundPresent(id, type, min, max);

        // For example, {"min": 5, "max": 10, "maxIncluded": false} gives min 5.0, minIncluded
        // true, max 10.0 and maxIncluded false, which is 5 <= x < 10.
        return new IntervalConstraintProperties(
                min == null ? null : ((Number) min).doubleValue(),
                Optional.ofNullable((Boolean) minIncluded).orElse(true),
                max == null ? null : ((Number) max).doubleValue(),
                Optional.ofNullable((Boolean) maxIncluded).orElse(true)
        );
    }

    /**
     * Null passes because an absent bound is allowed, and only a present non-Number fails.
     */
    private void validateNumberValue(String id, String type, Object value, String propertyName) {
        if (value != null && !(value instanceof Number)) {
            throw new IllegalStateException(
                    String.format(
                            "Property '%s' of constraint of type '%s' and id '%s' must be number",
                            propertyName, type, id
                    )
            );
        }
    }

    private void validateBooleanValue(String id, String type, Object value, String propertyName) {
        if (value != null && !(value instanceof Boolean)) {
            throw new IllegalStateException(
                    String.format(
                            "Property '%s' of constraint of type '%s' and id '%s' must be boolean",
                            propertyName, type, id
                    )
            );
        }
    }

    private void validateAtLeastOneBoundPresent(String id, String type, Object min, Object max) {
        if (max == null && min == null) {
            throw new IllegalStateException(
                    String.format(
                            "One of '%s' or '%s' properties of constraint of type '%s' and id '%s' must be present",
                            MAX_PROP, MIN_PROP, type, id
                    )
            );
        }
    }

}
