/*
 * GraphQL interface named ConstraintViolation, shared by the node, property and properties
 * violation types; ConstraintViolationTypeResolver picks among them by getAdditionalInfoType.
 */
package com.garnolor.one.metadata.graphql.types.constraints;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLInterface;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.md.intfc.validations.MdNodeConstraintViolation;

@GraphQLTypeName(value = "ConstraintViolation")
@GraphQLInterface(typeResolver = ConstraintViolationTypeResolver.class)
public interface ConstraintViolationTypeGT {
    @GraphQLField
    @GraphQLNonNull
    String getConstraintId();

    /**
     * Exposed in the schema as constraintType rather than type.
     */
    @GraphQLField(value = "constraintType")
    @GraphQLNonNull
    String getType();

    @GraphQLField
    @GraphQLNonNull
    String getCode();

    /**
     * Carries no GraphQLField annotation, so it feeds only the type resolver and is not a schema
     * field.
     */
    MdNodeConstraintViolation.ConstraintViolationAdditionalInfoType getAdditionalInfoType();
}
