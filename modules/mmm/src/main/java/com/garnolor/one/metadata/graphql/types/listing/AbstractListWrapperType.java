/*
 * Base list wrapper that serves edges, total count and page info from one ListResult. Page info is
 * built as a new PageInfoDTO on each call.
 */
package com.garnolor.one.metadata.graphql.types.listing;

import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public abstract class AbstractListWrapperType<E extends EdgeWrapperType> implements ListWrapperType<E> {
    private final ListResult<E> values;

    @Override
    public List<E> getEdges() {
        return values.values();
    }

    @Override
    public PageInfo getPageInfo() {
        return new PageInfoDTO(values);
    }

    @Override
    public long getTotalCount() {
        return values.totalCount();
    }
}
