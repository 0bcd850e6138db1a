/*
 * Immutable Lombok value holding a constraint's id and type, a code, entity and property names,
 * and an instance count with a set of gids, all fixed at construction.
 */
package com.garnolor.one.metadata.graphql.dto;

import java.beans.ConstructorProperties;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Value;

@Value
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"numInstances", "gids", "constraintId",
        "constraintType", "code", "entityName", "propertyName", "propertyNames"})))
public class ConstraintViolationContainerDTO {
    int numInstances;
    Set<String> gids;
    String constraintId;
    String constraintType;
    String code;
    String entityName;
    String propertyName;
    String[] propertyNames;
}
