/*
 * Describes a role's assignment to a node as a GraphQL object, carrying the role, source node,
 * distance, granting strategy and an optional capability. Unlike IdentityAssignmentGT it does not
 * implement Comparable; only the comparator constant defines an order.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.node.PerNodeWrapperGT;
import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;

import java.util.Comparator;

@GraphQLTypeName("RoleAssignment")
@GraphQLDescription("A role assigned to a node")
public interface RoleAssignmentGT {

  /**
   * Orders by ascending distance, then by the granting strategy's natural order; an assignment at
   * distance 0 sorts before one at distance 3.
   */
  Comparator<RoleAssignmentGT> roleAssignmentGTComparator = Comparator.comparingInt(RoleAssignmentGT::getDistance).thenComparing(RoleAssignmentGT::getGrantingStrategy);

  @GraphQLNonNull
  @GraphQLField("role")
  RoleGT getRole();

  @GraphQLNonNull
  @GraphQLField("source")
  @GraphQLDescription("Which node this capability was assigned to")
  PerNodeWrapperGT getSource();

  @GraphQLNonNull
  @GraphQLField("distance")
  @GraphQLDescription("Distance of this assignment; lower number wins")
  int getDistance();

  @GraphQLNonNull
  @GraphQLField("grantingStrategy")
  @GraphQLDescription("Whether the assignment grants. For now only GRANT strategy exists")
  GrantingStrategy getGrantingStrategy();

  @GraphQLField("capability")
  @GraphQLDescription("Capability assigned to a node")
  CapabilityGT getCapability();
}
