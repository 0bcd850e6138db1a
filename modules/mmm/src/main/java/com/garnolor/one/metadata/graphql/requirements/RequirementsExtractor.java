package com.garnolor.one.metadata.graphql.requirements;

import com.garnolor.one.metadata.fetch.FetchRequirements;
import com.garnolor.one.metadata.graphql.types.compare.PathToComparedNodeItemGT;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.search.SearchInfo;
import com.garnolor.one.metadata.search.SearchType;
import com.garnolor.one.plugin.Spi;

import graphql.schema.DataFetchingEnvironment;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.Value;

/**
 * Implementations are created per user through the factory declared below, so results may depend
 * on that user.
 */
public interface RequirementsExtractor {

    /**
     * Analyzes GraphQL {@link DataFetchingEnvironment} and extracts CRUD operation requirements.
     * These requirements contain information on what fields are requested from metadata models and what relations are followed.
     *
     * @param environment environment
     * @return analyzed requirements
     */
    FetchRequirements.NodeRequirements extractNodeRequirements(DataFetchingEnvironment environment, IMmdNode unitTypeToFetch);

    /**
     * Analyzes GraphQL {@link DataFetchingEnvironment} and extracts CRUD paged collection query requirements.
     * These requirements contain information on what fields are requested from metadata models and what relations are followed.
     *
     * @param environment environment
     * @return analyzed requirements
     */
    default FetchRequirements.RootNodesRequirements extractNodesRequirements(DataFetchingEnvironment environment, IMmdNode unitTypeToFetch, @Nullable SearchType searchType) {
        // This overload passes no partial requirements. The searchType value is forwarded
        // unchanged and may be null.
        return extractNodesRequirements(environment, unitTypeToFetch, null, searchType);
    }

    /**
     * Analyzes GraphQL {@link DataFetchingEnvironment} and extracts CRUD paged collection query requirements.
     * These requirements contain information on what fields are requested from metadata models and what relations are followed.
     *
     * @param environment         environment
     * @param partialRequirements (maybe empty) partial NodeRequirements
     * @param searchType          search type
     * @return analyzed requirements
     */
    FetchRequirements.RootNodesRequirements extractNodesRequirements(
            DataFetchingEnvironment environment,
            IMmdNode unitTypeToFetch,
            @Nullable FetchRequirements.PartialNodesRequirements partialRequirements,
            @Nullable SearchType searchType
    );

    /**
     * This returns the search parameters together with the node requirements for the search result
     * in one value.
     */
    SearchRequirements extractSearchNodesRequirements(DataFetchingEnvironment environment);

    /**
     * Analyzes GraphQL {@link DataFetchingEnvironment} and extracts CRUD node requirements.
     * These requirements contain information on what fields are requested from metadata models and what relations are followed.
     *
     * @param environment environment
     * @return analyzed requirements
     */
    FetchRequirements.CrudRequirements extractCrudRequirements(DataFetchingEnvironment environment,
                                                               IMmdNode unitTypeToFetch,
                                                               Id headerId);

    FetchRequirements.CompareNodesRequirements extractCompareNodesRequirements(DataFetchingEnvironment environment, IMmdNode unitTypeToFetch);

    /**
     * Callers may rely on a non-null selector being returned for the given node type and path
     * item.
     */
    @Nonnull
    FetchRequirements.CompareInitialSelector extractCompareInitialSelector(IMmdNode nodeType, PathToComparedNodeItemGT value);

    FetchRequirements.AllIdentityRequirements extractAllIdentitiesRequirements(DataFetchingEnvironment dataFetchingEnvironment);

    @Value
    class SearchRequirements {
        SearchInfo searchInfo;

        FetchRequirements.SearchNodesRequirements searchNodesRequirements;
    }

    /**
     * Factory for creating {@link RequirementsExtractor} instances.
     * Consult implementation of factory in used plugin for supported parameters.
     */
    @Spi
    interface RequirementsExtractorFactory {
        /**
         * The parameter is named userId but takes an InternalUser.
         */
        RequirementsExtractor getRequirementsExtractor(InternalUser userId);
    }
}
