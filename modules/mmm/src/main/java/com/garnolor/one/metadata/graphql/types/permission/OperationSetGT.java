/*
 * Describes the GraphQL OperationSet object with its ordering number, identity and naming strings,
 * an optional description and the node it was defined for. Sets sort by their order number.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName("OperationSet")
public interface OperationSetGT extends Comparable<OperationSetGT> {

  @GraphQLNonNull
  @GraphQLField("order")
  int getOrder();

  @GraphQLNonNull
  @GraphQLField("id")
  String getId();

  @GraphQLNonNull
  @GraphQLField("name")
  String getName();

  @GraphQLNonNull
  @GraphQLField("displayName")
  String getDisplayName();

  @GraphQLField("description")
  String getDescription();

  @GraphQLNonNull
  @GraphQLField("node")
  @GraphQLDescription("For which mmd node (root super node) this operation set was defined.")
  String getNode();

  /**
   * Subtracts the order values, so order 3 against order 5 gives -2 and the set with 3 sorts
   * first.
   */
  default int compareTo(OperationSetGT o) {
    return getOrder() - o.getOrder();
  }
}
