/*
 * Marker for the GraphQL RoleIdentity union, which RoleGT and UserGT join; it declares no fields,
 * and the annotation names the nested resolver type.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.UnionTypeResolver;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.graphql.annotations.GraphQLUnionType;

@GraphQLTypeName("RoleIdentity")
@GraphQLUnionType(typeResolver = RoleIdentityGT.RoleIdentityTypeResolver.class)
public interface RoleIdentityGT {

  interface RoleIdentityTypeResolver extends UnionTypeResolver {

  }
}
