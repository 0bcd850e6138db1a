/*
 * Describes an identity's assignment to a node as a GraphQL object: which identity, the source
 * node, how far away the assignment sits, its granting strategy and an optional capability.
 * Assignments sort by the shared comparator below, so the nearest assignment comes first.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.node.PerNodeWrapperGT;
import com.garnolor.one.metadata.md.intfc.node.GrantingStrategy;

import java.util.Comparator;

@GraphQLTypeName("IdentityAssignment")
@GraphQLDescription("An identity assigned to a node")
public interface IdentityAssignmentGT extends Comparable<IdentityAssignmentGT> {
  /**
   * Lower distance sorts first, and ties fall back to the granting strategy's natural order; for
   * example, distance 1 sorts before distance 2 whatever the strategies are.
   */
  Comparator<IdentityAssignmentGT> roleAssignmentGTComparator = Comparator.comparingInt(IdentityAssignmentGT::getDistance).thenComparing(IdentityAssignmentGT::getGrantingStrategy);

  @GraphQLNonNull
  @GraphQLField("identity")
  RoleIdentityGT getIdentity();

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

  /**
   * Delegates to the comparator so that natural order and explicit sorting with the constant
   * always agree.
   */
  default int compareTo(IdentityAssignmentGT o) {
    return roleAssignmentGTComparator.compare(this, o);
  }
}
