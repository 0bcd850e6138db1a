/*
 * Resolves the concrete GraphQL object type of an interface value from the runtime Java class of
 * that value.
 */
package com.garnolor.one.metadata.graphql.types.meta;

import com.garnolor.one.graphql.TypeRegistry;

import graphql.TypeResolutionEnvironment;
import graphql.schema.GraphQLObjectType;
import graphql.schema.TypeResolver;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class PropertyTypeResolver implements TypeResolver {

    private final TypeRegistry typeRegistry;

    @Override
    public GraphQLObjectType getType(TypeResolutionEnvironment env) {
        // The cast assumes the registry maps the class to an object type. Any other GraphQL type
        // would fail with ClassCastException.
        return (GraphQLObjectType) typeRegistry.resolveType(env.getObject().getClass());
    }
}
