/*
 * Builds typed constraint properties from a constraint's id, type and raw parameters, and can name
 * the field mappings it needs.
 */
package com.garnolor.one.metadata.md.intfc.validations;

import com.garnolor.one.metadata.mmd.intfc.IMmdConstraintDefinitionProperties;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import lombok.NonNull;

public interface ConstraintPropertiesFactory<T extends IMmdConstraintDefinitionProperties> {

    T createProperties(String id, String type, Map<String, Object> params);

    /**
     * Defaults to an empty set rather than null.
     */
    @NonNull
    default Set<String> getRequiredFieldMappings() {
        return Collections.emptySet();
    }

}
