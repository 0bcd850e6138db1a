/*
 * GraphQL object type "GlobalSearchResult": a list wrapper over per-node edge wrappers that also
 * exposes the SearchId identifying the search.
 */
package com.garnolor.one.metadata.graphql.types.node.search;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.listing.ListWrapperType;
import com.garnolor.one.metadata.graphql.types.node.PerNodeEdgeWrapperType;
import com.garnolor.one.metadata.search.SearchId;

@GraphQLTypeName("GlobalSearchResult")
public interface GlobalSearchResultGT<E extends PerNodeEdgeWrapperType> extends ListWrapperType<E> {

    /**
     * Serialized through the SearchId scalar, which supports output only.
     */
    @GraphQLField("searchId")
    SearchId getSearchId();

}
