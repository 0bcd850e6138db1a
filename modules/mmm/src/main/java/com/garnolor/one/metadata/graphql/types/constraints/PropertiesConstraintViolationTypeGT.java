/*
 * Violation subtype for the PROPERTIES case, adding a non-null array of property names to the
 * shared violation fields.
 */
package com.garnolor.one.metadata.graphql.types.constraints;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName(value = "PropertiesConstraintViolation")
public interface PropertiesConstraintViolationTypeGT extends ConstraintViolationTypeGT {
    @GraphQLField
    @GraphQLNonNull
    String[] getPropertyNames();
}
