/*
 * Resolves the GraphQL object type of a user value from its runtime class. The single directly
 * implemented interface that carries a GraphQL type name annotation is looked up in the type
 * registry.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

import graphql.TypeResolutionEnvironment;
import graphql.schema.GraphQLObjectType;

import java.util.Arrays;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class UserTypeResolverImpl implements UserGT.UserTypeResolver {

    private final TypeRegistry registry;

    @Override
    public GraphQLObjectType getType(TypeResolutionEnvironment env) {
        return (GraphQLObjectType) registry.resolveType(getGQLTypeInterface(env.getObject().getClass()));
    }

    /**
     * Only interfaces declared directly on the class count, not those of superclasses. A class
     * with one annotated and one plain interface resolves to the annotated one, while zero or two
     * annotated interfaces throw.
     */
    private static Class<?> getGQLTypeInterface(Class<?> clazz) {
        var gqlTypes = Arrays.stream(clazz.getInterfaces())
                .filter(i -> i.getAnnotation(GraphQLTypeName.class) != null)
                .collect(Collectors.toList());
        if (gqlTypes.size() == 1) {
            return gqlTypes.get(0);
        } else if (gqlTypes.isEmpty()) {
            throw new IllegalArgumentException("No GraphQL type interface is implemented by class: " + clazz.getName());
        } else {
            throw new IllegalArgumentException("Ambiguous GraphQL type interfaces are implemented by class: " + clazz.getName());
        }
    }
}
