/*
 * Resolves the ConstraintViolation interface to one of three object types held as TypeReferences.
 * The violation's additional info type selects the type: NODE, PROPERTY or PROPERTIES. The chosen
 * reference is then resolved through the TypeRegistry.
 */
package com.garnolor.one.metadata.graphql.types.constraints;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;

import graphql.TypeResolutionEnvironment;
import graphql.schema.GraphQLObjectType;
import graphql.schema.TypeResolver;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ConstraintViolationTypeResolver implements TypeResolver {

    private final TypeRegistry typeRegistry;

    /**
     * These three references follow the registry as constructor arguments, in field order, through
     * the Lombok required-args constructor.
     */
    private final TypeReference nodeConstraintViolationType;
    private final TypeReference propertyConstraintViolationType;
    private final TypeReference propertiesConstraintViolationType;

    @Override
    public GraphQLObjectType getType(TypeResolutionEnvironment env) {
        ConstraintViolationTypeGT constraintViolation = (ConstraintViolationTypeGT) env.getObject();

        TypeReference typeReference;
        // A null info type makes this enum switch throw a NullPointerException.
        switch (constraintViolation.getAdditionalInfoType()) {
            case NODE:
                typeReference = nodeConstraintViolationType;
                break;

            case PROPERTY:
                typeReference = propertyConstraintViolationType;
                break;

            case PROPERTIES:
                typeReference = propertiesConstraintViolationType;
                break;

            // Any other constant fails resolution with an IllegalStateException instead of
            // returning a type.
            default:
                throw new IllegalStateException("Internal error.");
        }

        return (GraphQLObjectType) typeRegistry.resolveType(typeReference);
    }
}
