/*
 * Result shapes for search suggestions. QueryPartSuggestionResponseGT exposes two fields, and each
 * takes its own argument object. queryParts returns suggested query parts together with historic
 * query-part lists. values returns candidate values for a single query part.
 */
package com.garnolor.one.metadata.graphql.types.node.search.query;

import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;

import java.util.List;

public interface SearchSuggestionResponseGT {

    interface QueryPartValueGT {
        @GraphQLField
        String getValue();
    }

    interface QueryPartsResponseGT {
        @GraphQLField
        List<QueryPartGT> getQueryParts();

        @GraphQLField
        List<HistoricQueryPartsGT> getHistoricQueryParts();
    }

    interface HistoricQueryPartsGT {
        @GraphQLField
        @GraphQLNonNull
        List<QueryPartGT> getQueryParts();
    }

    interface QueryPartSuggestionResponseGT {
        @GraphQLField
        QueryPartsResponseGT getQueryParts(@Arguments SuggestionRequestsGT.QueryPartsSuggestionRequest request);

        @GraphQLField
        List<QueryPartValueGT> getValues(@Arguments SuggestionRequestsGT.QueryPartValueRequest request);
    }
}
