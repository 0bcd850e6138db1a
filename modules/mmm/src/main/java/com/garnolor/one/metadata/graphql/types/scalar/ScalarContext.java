package com.garnolor.one.metadata.graphql.types.scalar;

import graphql.schema.GraphQLNamedType;

import lombok.Value;

/**
 * Template context of the types generated per scalar: {@code #{name}} is the scalar's name and
 * {@code #{scalarType}} the scalar type itself.
 */
@Value
public class ScalarContext {
    String name;
    GraphQLNamedType scalarType;
}
