/*
 * Arguments of a search suggestion request: the list of query parts and the search scope, both
 * marked non-null.
 */
package com.garnolor.one.metadata.graphql.types.node.search.query;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.graphql.types.node.search.SearchTypeGT;

import java.util.List;

public interface SearchSuggestionRequestGT {
    String QUERY_PARTS = "queryParts";
    String SEARCH_TYPE = "searchType";

    @Argument(QUERY_PARTS)
    @GraphQLNonNull
    List<QueryPartInputGT> getQueryParts();

    @Argument(SEARCH_TYPE)
    @GraphQLNonNull
    SearchTypeGT getSearchType();
}
