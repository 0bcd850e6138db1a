/*
 * Defines the GraphQL Role interface, a member of RoleIdentity with a name, an optional
 * description and a nullable node id. Its concrete GraphQL types are the nested interfaces, and
 * the annotation names the nested resolver type.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLInterface;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLNullable;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.intfc.Id;

import graphql.schema.TypeResolver;

import java.util.Collection;

@GraphQLTypeName("Role")
@GraphQLInterface(typeResolver = RoleGT.RoleTypeResolver.class)
public interface RoleGT extends RoleIdentityGT {

  @GraphQLNonNull
  @GraphQLField("name")
  String getName();

  @GraphQLField("description")
  String getDescription();

  @GraphQLField("gid")
  @GraphQLDescription("node id if role is stored in md node")
  @GraphQLNullable
  Id getId();

  interface RoleTypeResolver extends TypeResolver {

  }

  /**
   * Role variant with no fields of its own.
   */
  @GraphQLTypeName("MissingRole")
  interface MissingRoleGT extends RoleGT {
  }

  /**
   * Role variant that also lists its member users.
   */
  @GraphQLTypeName("GroupRole")
  interface GroupRoleGT extends RoleGT {

    @GraphQLNonNull
    @GraphQLField("users")
    Collection<UserGT> getUsers();

    /**
     * Computed from the users collection on each call, so it matches that collection's current
     * size.
     */
    @GraphQLNonNull
    @GraphQLField("numberOfUsers")
    default int getNumberOfUsers() {
      return getUsers().size();
    }
  }
}
