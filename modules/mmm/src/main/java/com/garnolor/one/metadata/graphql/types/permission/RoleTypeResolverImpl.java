/*
 * Maps a role value to its GraphQL object type by concrete class. A MissingRoleDTO becomes the
 * missing-role type and a RoleDTO the group-role type, both looked up in the type registry. Any
 * other object, null included, throws.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.TypeRegistry;

import graphql.TypeResolutionEnvironment;
import graphql.schema.GraphQLObjectType;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class RoleTypeResolverImpl implements RoleGT.RoleTypeResolver {

    private final TypeRegistry registry;

    @Override
    public GraphQLObjectType getType(TypeResolutionEnvironment env) {
        var o = env.getObject();
        if (o instanceof MissingRoleDTO) {
            return (GraphQLObjectType) registry.resolveType(RoleGT.MissingRoleGT.class);
        } else if (o instanceof RoleDTO) {
            return (GraphQLObjectType) registry.resolveType(RoleGT.GroupRoleGT.class);
        } else {
            throw new IllegalStateException("Unknown type of a role: " + o);
        }
    }
}
