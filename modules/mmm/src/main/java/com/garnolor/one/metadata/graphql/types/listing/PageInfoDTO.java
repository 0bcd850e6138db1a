/*
 * Derives page info from a ListResult of edges: the last edge's cursor and the result's next-page
 * flag.
 */
package com.garnolor.one.metadata.graphql.types.listing;

import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class PageInfoDTO implements PageInfo {
    private final ListResult<? extends EdgeWrapperType> nodes;

    @Override
    public Cursor getEndCursor() {
        List<? extends EdgeWrapperType> values = nodes.values();
        // An empty page has no end cursor, so this returns null instead of reading index -1.
        return values.isEmpty() ? null : values.get(values.size() - 1).getCursor();
    }

    @Override
    public Boolean hasNextPage() {
        return nodes.hasNextPage();
    }
}
