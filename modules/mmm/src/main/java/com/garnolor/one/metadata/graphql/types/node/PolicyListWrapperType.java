/*
 * List wrapper that adds policy information to an inherited list of edges E. It offers the
 * policies both as a deprecated set of strings and as a structured ListPoliciesGT, which is null
 * when no policy applies. NodeListWrapperType extends it for per-node listings.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.metadata.graphql.types.listing.EdgeWrapperType;
import com.garnolor.one.metadata.graphql.types.listing.ListWrapperType;
import com.garnolor.one.metadata.graphql.types.policies.ListPoliciesGT;

import java.util.Collection;

public interface PolicyListWrapperType<E extends EdgeWrapperType> extends ListWrapperType<E> {

    @Deprecated
    @GraphQLField("policySet")
    @GraphQLDescription("Deprecated, use 'policies' field instead.")
    Collection<String> getPolicySet();

    @GraphQLField("policies")
    @GraphQLDescription("Contains information about applied policies; null when no policy is applied.")
    ListPoliciesGT getListPolicies();

}
