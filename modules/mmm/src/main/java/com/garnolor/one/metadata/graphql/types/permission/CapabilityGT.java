/*
 * Describes the GraphQL Capability object: identity and naming strings, an optional description,
 * the operation sets it bundles and the node path it was defined for. Capabilities sort by name
 * alone.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.intfc.NodePath;

import java.util.Collection;

@GraphQLTypeName("Capability")
public interface CapabilityGT extends Comparable<CapabilityGT> {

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
  @GraphQLField("operationSets")
  Collection<OperationSetGT> getOperationSets();

  @GraphQLNonNull
  @GraphQLField("nodePath")
  @GraphQLDescription("For which node instance this capability was defined.")
  NodePath getNodePath();

  /**
   * Plain string order on getName, so two capabilities with equal names compare as 0; a null name
   * throws NullPointerException.
   */
  default int compareTo(CapabilityGT o) {
    return getName().compareTo(o.getName());
  }
}
