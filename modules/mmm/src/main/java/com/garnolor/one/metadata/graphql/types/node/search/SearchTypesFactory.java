/*
 * Registers the search-related GraphQL schema on the TypeRegistry. This covers the SearchId output
 * scalar, the global search result type, two Query extensions adding _search and
 * _searchSuggestions, and the object and input types used by the suggestion API. The injected
 * dependencies are handed to the extensions during registerTypes, and one SearchResolvers is built
 * per registration.
 */
package com.garnolor.one.metadata.graphql.types.node.search;

import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.root.Query;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.fetch.FetchTransaction;
import com.garnolor.one.metadata.graphql.requirements.RequirementsExtractor;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.graphql.types.listing.PagingAndFilteringArguments;
import com.garnolor.one.metadata.graphql.types.node.search.query.QueryPartGT;
import com.garnolor.one.metadata.graphql.types.node.search.query.QueryPartInputGT;
import com.garnolor.one.metadata.graphql.types.node.search.query.SearchSuggestionResponseGT;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.search.SearchId;
import com.garnolor.one.metadata.search.suggestion.SearchSuggestionProvider;

import graphql.schema.Coercing;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;
import graphql.schema.DataFetchingEnvironment;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

/**
 * Spring creates this registrar only at application level MMD_MODEL or higher.
 */
@Component
@AllArgsConstructor
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class SearchTypesFactory implements TypeRegistrar {

    private final IMmdModel model;
    private final SearchSuggestionProvider searchSuggestionProvider;
    private final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;
    private final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;

    /**
     * Output-only scalar coercion: values serialize through asString, and input of either form is
     * rejected.
     */
    private static final Coercing<SearchId, String> SEARCH_ID_COERCING = new Coercing<SearchId, String>() {
        @Override
        public String serialize(Object dataFetcherResult) {
            // Any other object returned by a data fetcher for a SearchId field fails serialization
            // instead of being converted with toString.
            if (dataFetcherResult instanceof SearchId) {
                return ((SearchId) dataFetcherResult).asString();
            } else {
                throw new CoercingSerializeException("SearchId must be instance of SearchId.");
            }
        }

        @Override
        public SearchId parseValue(Object input) {
            throw new CoercingParseValueException("SearchId as input is not supported yet");
        }

        // Inline literals in a query are rejected the same way as variable values in parseValue.
        @Override
        public SearchId parseLiteral(Object input) {
            throw new CoercingParseValueException("SearchId as input is not supported yet");
        }
    };

    @Override
    public void registerTypes(TypeRegistry registry) {
        // The one resolver instance created here serves every _search call made through this
        // registration.
        SearchResolvers searchResolvers = new SearchResolvers(requirementsExtractorFactory, fetchTransactionFactory);

        registry.registerObjectType(GlobalSearchResultGT.class);
        // Binds the schema name SearchId to the Java class, so fields returning SearchId, such as
        // GlobalSearchResult.searchId, use SEARCH_ID_COERCING.
        registry.registerScalar("SearchId", "The ID of the search", SearchId.class, SEARCH_ID_COERCING);

        // Both extensions add fields to the root Query type through separate type references, and
        // the @GraphQLField methods of each object name the added fields.
        registry.typeReference(Query.class)
                .extendByObject(new SearchExtension(searchResolvers));
        registry.typeReference(Query.class)
                .extendByObject(new SearchSuggestionExtension(model, searchSuggestionProvider));

        // The object types returned by the suggestion response getters, registered alongside the
        // input types that the suggestion arguments use.
        registry.registerObjectType(QueryPartGT.class);
        registry.registerObjectType(SearchSuggestionResponseGT.QueryPartValueGT.class);
        registry.registerObjectType(SearchSuggestionResponseGT.QueryPartsResponseGT.class);
        registry.registerObjectType(SearchSuggestionResponseGT.HistoricQueryPartsGT.class);
        registry.registerObjectType(SearchSuggestionResponseGT.QueryPartSuggestionResponseGT.class);
        registry.registerInputObjectType(QueryPartInputGT.class);
        registry.registerInputObjectType(SearchTypeGT.class);
        registry.registerInputObjectType(SearchTypeGT.EntityListing.class);
        registry.registerInputObjectType(SearchTypeGT.ValueProvider.class);
    }

    /**
     * Exposes _search on Query and delegates to SearchResolvers with the data-fetching
     * environment, from which the search requirements are extracted.
     */
    public static class SearchExtension {

        private final SearchResolvers resolvers;

        public SearchExtension(SearchResolvers resolvers) {
            this.resolvers = resolvers;
        }

        @GraphQLField("_search")
        public GlobalSearchResultGT search(@Arguments PagingAndFilteringArguments arguments, @GraphQLNonNull DataFetchingEnvironment env) {
            return resolvers.search(env);
        }
    }

}
