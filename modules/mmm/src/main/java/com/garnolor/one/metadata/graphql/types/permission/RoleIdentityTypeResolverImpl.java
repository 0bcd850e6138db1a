/*
 * Picks the concrete GraphQL object type for a value that is either a role or a user, handing the
 * decision to the role resolver or the user resolver it is built with. It also declares the four
 * type names a value here may resolve to.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import static graphql.schema.GraphQLTypeReference.typeRef;

import graphql.TypeResolutionEnvironment;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLTypeReference;

import java.util.Collection;
import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class RoleIdentityTypeResolverImpl implements RoleIdentityGT.RoleIdentityTypeResolver {

    private final RoleGT.RoleTypeResolver roleTypeResolver;
    private final UserGT.UserTypeResolver userTypeResolver;

    @Override
    public Collection<GraphQLTypeReference> getPossibleTypes() {
        return List.of(
                typeRef("GroupRole"),
                typeRef("MissingRole"),
                typeRef("Person"),
                typeRef("PlainUser")
        );
    }

    @Override
    public GraphQLObjectType getType(TypeResolutionEnvironment env) {
        var o = env.getObject();
        if (o instanceof RoleIdentityGT || o instanceof UserGT) {
            // Only the RoleGT test picks the delegate, so a RoleIdentityGT that is not also a
            // RoleGT is sent to the user resolver.
            return o instanceof RoleGT ? roleTypeResolver.getType(env) : userTypeResolver.getType(env);
        } else {
            // Anything else, including a null object, fails here because instanceof is false for
            // null.
            throw new IllegalStateException("Unknown type of a identity: " + o);
        }
    }
}
