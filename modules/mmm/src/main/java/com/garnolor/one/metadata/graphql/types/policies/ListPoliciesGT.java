/*
 * Read-only GraphQL view of the policies that restrict a listing: where they are applied, which
 * policies apply, and which node IDs of the listed nodes they touch.
 */
package com.garnolor.one.metadata.graphql.types.policies;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.intfc.Id;

import java.util.Set;

@GraphQLTypeName("ListPoliciesType")
@GraphQLDescription("Container for all policy limitations of the listing.")
public interface ListPoliciesGT {

    @GraphQLField("application")
    @GraphQLDescription("Where are policies applied. Only DATA is supported now.")
    PolicyApplicationType getApplicationType();

    @GraphQLField("appliedPolicyNames")
    @GraphQLDescription("Names of all affecting policies.")
    Set<String> getAppliedPolicyNames();

    /**
     * Holds only the nodes that some policy affects; a node that no policy touches does not appear
     * in the set.
     */
    @GraphQLField("affectedNodeIds")
    @GraphQLDescription("IDs of nodes in this list that are affected by any policy.")
    Set<Id> getAffectedNodeIds();

}
