/*
 * Violation subtype for the PROPERTY case, adding the non-null name of a single property to the
 * shared violation fields.
 */
package com.garnolor.one.metadata.graphql.types.constraints;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName(value = "PropertyConstraintViolation")
public interface PropertyConstraintViolationTypeGT extends ConstraintViolationTypeGT {
    @GraphQLField
    @GraphQLNonNull
    String getPropertyName();
}
