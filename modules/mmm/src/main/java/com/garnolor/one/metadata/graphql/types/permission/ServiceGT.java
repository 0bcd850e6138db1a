/*
 * Describes a service as the GraphQL Service user type, identified by module and instance id and
 * holding sort rank 2.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

import java.util.Comparator;

@GraphQLTypeName("Service")
@UserGT.Order(2)
public interface ServiceGT extends UserGT {

  @GraphQLField("module")
  @GraphQLNonNull
  String getModule();

  @GraphQLField("instanceId")
  @GraphQLNonNull
  String getId();

  /**
   * Two services compare by module, then by instance id; against other users the shared rank order
   * puts a service after persons and plain users.
   */
  @Override
  default int compareTo(UserGT o) {
    if (o instanceof ServiceGT) {
      return Comparator.comparing(ServiceGT::getModule).thenComparing(ServiceGT::getId).compare(this, (ServiceGT) o);
    }
    return UserGT.super.compareTo(o);
  }
}
