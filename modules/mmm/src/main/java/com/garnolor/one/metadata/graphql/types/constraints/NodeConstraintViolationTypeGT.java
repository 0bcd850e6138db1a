/*
 * Subtype named NodeConstraintViolation that adds no fields to ConstraintViolation.
 */
package com.garnolor.one.metadata.graphql.types.constraints;

import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName(value = "NodeConstraintViolation")
public interface NodeConstraintViolationTypeGT extends ConstraintViolationTypeGT {
}
