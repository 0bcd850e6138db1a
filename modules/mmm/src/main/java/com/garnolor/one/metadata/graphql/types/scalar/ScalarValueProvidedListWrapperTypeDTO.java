/*
 * Presents a ListResult of edge wrappers as a paged list. Edges and the total count are read from
 * the wrapped result on every call.
 */
package com.garnolor.one.metadata.graphql.types.scalar;

import com.garnolor.one.metadata.graphql.types.listing.PageInfo;
import com.garnolor.one.metadata.graphql.types.listing.PageInfoDTO;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ScalarValueProvidedListWrapperTypeDTO implements ScalarValueProvidedListWrapperType {

    private final ListResult<ScalarValueProvidedEdgeWrapperType> listResult;

    public List<ScalarValueProvidedEdgeWrapperType> getEdges() {
        return listResult.values();
    }

    public PageInfo getPageInfo() {
        // A new PageInfoDTO over the same result is built on each call.
        return new PageInfoDTO(listResult);
    }

    public long getTotalCount() {
        return listResult.totalCount();
    }
}
