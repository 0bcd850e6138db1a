/*
 * Backs the _searchSuggestions query field by turning GraphQL suggestion inputs into provider
 * requests, and provider results back into GraphQL output objects. The top-level method returns an
 * object whose getQueryParts and getValues call the SearchSuggestionProvider lazily. Each of them
 * combines the shared request with its own sub-request. Shared input is converted by
 * createQueryParts and createSearchType, and results are mapped by the nested value classes.
 */
package com.garnolor.one.metadata.graphql.types.node.search;

import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.metadata.graphql.types.node.search.query.QueryPartGT;
import com.garnolor.one.metadata.graphql.types.node.search.query.QueryPartInputGT;
import com.garnolor.one.metadata.graphql.types.node.search.query.SearchSuggestionRequestGT;
import com.garnolor.one.metadata.graphql.types.node.search.query.SearchSuggestionResponseGT;
import com.garnolor.one.metadata.graphql.types.node.search.query.SuggestionRequestsGT;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.search.QueryParts;
import com.garnolor.one.metadata.search.SearchType;
import com.garnolor.one.metadata.search.suggestion.HistoricalQueries;
import com.garnolor.one.metadata.search.suggestion.QueryPartSearchSuggestionRequest;
import com.garnolor.one.metadata.search.suggestion.QueryPartSearchSuggestionResult;
import com.garnolor.one.metadata.search.suggestion.SearchSuggestionProvider;
import com.garnolor.one.metadata.search.suggestion.ValueSearchSuggestionRequest;
import com.garnolor.one.metadata.search.suggestion.ValueSearchSuggestionResult;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Value;

@AllArgsConstructor
class SearchSuggestionExtension {

    /**
     * Used only to look up the node named by an entity listing search type.
     */
    private final IMmdModel model;
    private final SearchSuggestionProvider searchSuggestionProvider;

    /**
     * The argument is captured by the anonymous response, so both sub-fields reuse the same query
     * parts and search type.
     */
    @GraphQLField("_searchSuggestions")
    public SearchSuggestionResponseGT.QueryPartSuggestionResponseGT getQueryPartSuggestions(
            @Arguments SearchSuggestionRequestGT searchSuggestionRequest
    ) {
        // Nothing is computed here; the provider is called only when getQueryParts or getValues is
        // invoked, once per invocation.
        return new SearchSuggestionResponseGT.QueryPartSuggestionResponseGT() {
            @Override
            public SearchSuggestionResponseGT.QueryPartsResponseGT getQueryParts(
                    SuggestionRequestsGT.QueryPartsSuggestionRequest queryPartsSuggestionRequest
            ) {
                // The provider result carries both suggested query parts and historical queries,
                // and createQueryPartsResponse maps both.
                return createQueryPartsResponse(searchSuggestionProvider.getQueryParts(
                        createQueryPartSearchSuggestionRequest(searchSuggestionRequest, queryPartsSuggestionRequest)));
            }

            @Override
            public List<SearchSuggestionResponseGT.QueryPartValueGT> getValues(
                    SuggestionRequestsGT.QueryPartValueRequest valuesRequest
            ) {
                return QueryPartValueGTImpl.map(searchSuggestionProvider.getValues(createSearchSuggestionValueRequest(
                        searchSuggestionRequest, valuesRequest)));
            }
        };
    }

    /**
     * Mapping runs inside each getter, so the result's lists are converted again every time a
     * getter is invoked.
     */
    private SearchSuggestionResponseGT.QueryPartsResponseGT createQueryPartsResponse(QueryPartSearchSuggestionResult result) {
        return new SearchSuggestionResponseGT.QueryPartsResponseGT() {
            @Override
            public List<QueryPartGT> getQueryParts() {
                return QueryPartGTImpl.map(result.getQueryParts());
            }

            @Override
            public List<SearchSuggestionResponseGT.HistoricQueryPartsGT> getHistoricQueryParts() {
                return HistoricQueryPartsGTImpl.map(result.getHistoricalQueries());
            }
        };
    }

    /**
     * Merges the outer request's query parts and search type with the sub-request's caret
     * position, typed value, suggestion size and history size, in the constructor's argument
     * order.
     */
    private QueryPartSearchSuggestionRequest createQueryPartSearchSuggestionRequest(
            SearchSuggestionRequestGT searchSuggestionRequest,
            SuggestionRequestsGT.QueryPartsSuggestionRequest queryPartsSuggestionRequest
    ) {
        // Both arguments are checked first, so a missing request fails with a NullPointerException
        // before any conversion or model lookup.
        Objects.requireNonNull(searchSuggestionRequest);
        Objects.requireNonNull(queryPartsSuggestionRequest);
        return new QueryPartSearchSuggestionRequest(
                createQueryParts(searchSuggestionRequest.getQueryParts()),
                createSearchType(searchSuggestionRequest.getSearchType()),
                queryPartsSuggestionRequest.getCaretPosition(),
                queryPartsSuggestionRequest.getValue(),
                queryPartsSuggestionRequest.getSize(),
                queryPartsSuggestionRequest.getHistorySize()
        );
    }


    /**
     * Like the query-part request but without a typed value or history size, and with the index of
     * the query part whose values are wanted.
     */
    private ValueSearchSuggestionRequest createSearchSuggestionValueRequest(
            SearchSuggestionRequestGT searchSuggestionRequest,
            SuggestionRequestsGT.QueryPartValueRequest valuesRequest
    ) {
        Objects.requireNonNull(searchSuggestionRequest);
        Objects.requireNonNull(valuesRequest);
        return new ValueSearchSuggestionRequest(
                createQueryParts(searchSuggestionRequest.getQueryParts()),
                createSearchType(searchSuggestionRequest.getSearchType()),
                valuesRequest.getCaretPosition(),
                valuesRequest.getSize(),
                valuesRequest.getQueryPartIndex()
        );
    }

    /**
     * Keeps the input order, and each input yields QueryPart(value, type); a null list becomes an
     * empty QueryParts, so downstream requests never receive null.
     */
    private QueryParts createQueryParts(List<QueryPartInputGT> list) {
        if (list != null) {
            return new QueryParts(list.stream()
                    .map(x -> new QueryParts.QueryPart(x.getValue(), x.getType()))
                    .collect(Collectors.toList()));
        }
        return new QueryParts(Collections.emptyList());
    }

    /**
     * Converts the one-of input into a SearchType. Example: entityListing with node "x" looks up
     * "x" through getRequiredNode and passes its root super node, so the request carries the root
     * super node rather than the named node.
     */
    private SearchType createSearchType(SearchTypeGT searchType) {
        // Runs before the null checks, so the branch order below only decides the case for input
        // it accepts.
        searchType.assertExactlyOne();
        if (searchType.getGlobal() != null) {
            return new SearchType.Global();
        }
        if (searchType.getEntityListing() != null) {
            String nodeName = searchType.getEntityListing()
                    .getNode();
            IMmdNode node = model.getRequiredNode(nodeName);
            return new SearchType.EntityListing(node.getRootSuperNode());
        }
        if (searchType.getValueProvider() != null) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        // Reached when global, entity listing and value provider are all null.
        throw new IllegalArgumentException("No search type could be resolved");
    }

    @Value
    private static class QueryPartValueGTImpl implements SearchSuggestionResponseGT.QueryPartValueGT {

        public static List<SearchSuggestionResponseGT.QueryPartValueGT> map(ValueSearchSuggestionResult valuesRequest) {
            return valuesRequest.getValues()
                    .stream()
                    .map(QueryPartValueGTImpl::new)
                    .collect(Collectors.toList());
        }

        private String value;

    }

    /**
     * Field order matters: the generated constructor takes type then value, the reverse of the
     * QueryParts.QueryPart arguments in createQueryParts.
     */
    @Value
    static class QueryPartGTImpl implements QueryPartGT {

        public static List<QueryPartGT> map(QueryParts parts) {
            return parts.getQueryParts()
                    .stream()
                    .map(p -> new QueryPartGTImpl(p.getType(), p.getValue()))
                    .collect(Collectors.toList());
        }

        private String type;
        private String value;
    }

    /**
     * Each historical query is itself a QueryParts mapped part by part through
     * QueryPartGTImpl.map, so the output is a list of part lists in provider order.
     */
    @Value
    static class HistoricQueryPartsGTImpl implements SearchSuggestionResponseGT.HistoricQueryPartsGT {

        public static List<SearchSuggestionResponseGT.HistoricQueryPartsGT> map(HistoricalQueries queries) {
            return queries.getHistoricalQueries()
                    .stream()
                    .map(qp -> new HistoricQueryPartsGTImpl(QueryPartGTImpl.map(qp)))
                    .collect(Collectors.toList());
        }

        private List<QueryPartGT> queryParts;
    }


}
