/*
 * Exposes a single operation name as the GraphQL OperationPermission object.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName("OperationPermission")
public interface OperationPermissionsGT extends Comparable<OperationPermissionsGT> {
  @GraphQLNonNull
  @GraphQLField("operation")
  String getOperationName();

  /**
   * Sorts by operation name in plain string order; equal names compare as 0.
   */
  default int compareTo(OperationPermissionsGT o) {
    return getOperationName().compareTo(o.getOperationName());
  }
}
