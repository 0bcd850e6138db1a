package com.garnolor.one.metadata.graphql.types.scalar;

import com.garnolor.one.metadata.scalar.ScalarType;

import graphql.schema.Coercing;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLTypeReference;

import org.pf4j.Extension;
import org.pf4j.ExtensionPoint;

/**
 * Scalar types registrar. Implementation is able to register custom scalar types into schema.
 * All such implementations have to be on classpath and has to be annotated with {@link org.pf4j.Extension} annotation.
 */
@FunctionalInterface
@Extension
public interface GQLScalarTypeRegistrar extends ExtensionPoint {

    /**
     * Register provided scalars to the {@code registry}.
     */
    void registerScalars(GQLScalarTypeRegistry registry);

    /**
     * Custom scalar type has to be registered with this class.
     */
    interface GQLScalarTypeRegistry {

        <C> void registerScalarDataType(ScalarType<C> scalarType, String name, String description, Coercing<C, ?> coercing);

        <C> void registerScalarDataType(ScalarType<C> scalarType, GraphQLScalarType graphQLScalarType);

        <C> void registerScalarDataType(ScalarType<C> scalarType, GraphQLTypeReference graphQLTypeReference);

    }

}
