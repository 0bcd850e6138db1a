/*
 * Arguments for a root-level listing: the inherited paging and filtering, plus a required
 * versionSelector that chooses which version the entities must have.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.graphql.types.listing.PagingAndFilteringArguments;

public interface RootListArguments extends PagingAndFilteringArguments {

    @Argument("versionSelector")
    @GraphQLNonNull
    RootListVersionSelector versionSelector();

}
