/*
 * Wraps a property's constraint definitions, keyed by constraint id, and exposes them as a list.
 */
package com.garnolor.one.metadata.mmd.impl.data;

import com.garnolor.one.metadata.mmd.intfc.IMmdPropertyConstraints;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

@AllArgsConstructor(onConstructor = @__(@ConstructorProperties("constraintId2Definition")))
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
public class MmdPropertyConstraints implements IMmdPropertyConstraints {

    private final Map<String, MmdConstraintDefinition> constraintId2Definition;

    @Override
    public Collection<MmdConstraintDefinition> asCollection() {
        // Returns a new ArrayList on each call, so callers can change it without touching the map;
        // the order follows the map's value iteration.
        return new ArrayList<>(this.constraintId2Definition.values());
    }
}
