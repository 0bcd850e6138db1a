/*
 * Describes a person as the GraphQL Person user type, tagged with sort rank 0 so people sort ahead
 * of plain users and services.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName("Person")
@UserGT.Order(0)
public interface PersonGT extends UserGT {

  @GraphQLField("userId")
  @GraphQLDescription("Id of the person as it is known to Keycloak; the id is null when person is not connected to KC user.")
  String getId();

  @GraphQLNonNull
  @GraphQLField("username")
  String getUsername();

  @GraphQLField("firstName")
  String getFirstName();

  @GraphQLField("lastName")
  String getLastName();

  @GraphQLField("email")
  String getEmail();

  /**
   * Two persons compare by username; against any other user the shared UserGT rank-then-descriptor
   * order applies, so a person sorts before a service (rank 0 against rank 2).
   */
  @Override
  default int compareTo(UserGT o) {
    if (o instanceof PersonGT) {
      return getUsername().compareTo(((PersonGT) o).getUsername());
    }
    return UserGT.super.compareTo(o);
  }
}
