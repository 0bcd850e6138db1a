/*
 * Serves the `_listOfIdentities` GraphQL query. For each call it builds a requirements extractor
 * for the requesting user and derives identity fetch requirements from the environment. It then
 * runs them through a fetch transaction bound to the request's transaction and maps the outcome to
 * an `IdentityListWrapper`. Both factories are supplied by `PermissionsTypesRegistrar` at schema
 * registration.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.fetch.FetchRequirements;
import com.garnolor.one.metadata.fetch.FetchTransaction;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.dto.Mappers;
import com.garnolor.one.metadata.graphql.requirements.RequirementsExtractor;
import com.garnolor.one.metadata.graphql.types.listing.PagingArguments;
import com.garnolor.one.metadata.md.intfc.users.UsersManagement;

import graphql.schema.DataFetchingEnvironment;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class ListOfIdentitiesQuery {

    private static final String LIST_OF_IDENTITIES = "_listOfIdentities";

    private final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;

    private final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;

    @GraphQLField(LIST_OF_IDENTITIES)
    @GraphQLNonNull
    public IdentityListWrapper getIdentities(@Arguments ListOfIdentitiesArgumentsGT args, DataFetchingEnvironment env) {
        // The extractor is created per request because it is tied to the user resolved from the
        // environment, so results can differ between users.
        RequirementsExtractor requirementsExtractor = requirementsExtractorFactory.getRequirementsExtractor(GQLUtils.getUser(env));
        // Requirements are taken from the environment, which carries the field's arguments and
        // selection, rather than from `args` directly.
        FetchRequirements.AllIdentityRequirements requirements = requirementsExtractor.extractAllIdentitiesRequirements(env);
        // The fetch runs inside the transaction attached to this request, and
        // `Mappers.toIdentityList` turns the fetched result into the wrapper returned to GraphQL.
        return Mappers.toIdentityList(fetchTransactionFactory.getFetchTransaction(GQLUtils.getTransaction(env)).fetch(requirements));
    }

    /**
     * Argument shape for the query: the inherited paging arguments plus a required identity type
     * and an optional prefix filter.
     */
    interface ListOfIdentitiesArgumentsGT extends PagingArguments {

        @Argument("identityType")
        @GraphQLDescription("Enum of identities to fetch. Options are ALL, ROLE, USER")
        @GraphQLNonNull
        UsersManagement.IdentityType getIdentityType();

        @Argument("filter")
        @GraphQLDescription("Filter the results in prefix like manner.")
        String getFilter();
    }

}
