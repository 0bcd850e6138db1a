/*
 * Per-node counterpart of the listing policies type, exposed as NodePoliciesType: it reports where
 * policies are applied and the names of the policies affecting one node, with no set of node IDs.
 */
package com.garnolor.one.metadata.graphql.types.policies;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

import java.util.Set;

@GraphQLTypeName("NodePoliciesType")
@GraphQLDescription("Container for all policy limitations of the node.")
public interface NodePoliciesGT {

    @GraphQLField("application")
    @GraphQLDescription("")
    PolicyApplicationType getApplicationType();

    @GraphQLField("appliedPolicyNames")
    @GraphQLDescription("")
    Set<String> getAppliedPolicyNames();


}
