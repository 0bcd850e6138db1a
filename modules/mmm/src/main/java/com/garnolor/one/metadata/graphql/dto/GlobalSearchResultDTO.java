/*
 * Wraps a page of search result nodes as a list type and adds the id of the search that produced
 * it, when search info was supplied.
 */
package com.garnolor.one.metadata.graphql.dto;

import com.garnolor.one.metadata.graphql.types.listing.AbstractListWrapperType;
import com.garnolor.one.metadata.graphql.types.node.search.GlobalSearchResultGT;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;
import com.garnolor.one.metadata.search.SearchId;
import com.garnolor.one.metadata.search.SearchInfo;

import javax.annotation.Nullable;

/**
 * GraphQL DTO for {@link GlobalSearchResultGT}.
 */
public class GlobalSearchResultDTO extends AbstractListWrapperType<NodeDTO> implements GlobalSearchResultGT<NodeDTO> {

    @Nullable
    private final SearchInfo searchInfo;

    /**
     * Listing is handled by the parent wrapper through super(values); only the search info is kept
     * here.
     */
    public GlobalSearchResultDTO(ListResult<NodeDTO> values, @Nullable SearchInfo searchInfo) {
        super(values);
        this.searchInfo = searchInfo;
    }

    @Override
    public SearchId getSearchId() {
        // A null searchInfo gives a null search id instead of an exception.
        return searchInfo != null ? searchInfo.getSearchId() : null;
    }
}
