/*
 * Holds a list of local file systems and their total count behind the ListWrapper interface, for
 * paged GraphQL results built through the Lombok builder or constructor.
 */
package com.garnolor.one.onecfg.server.services.filesystem.graphql.dto;

import com.garnolor.one.onecfg.server.graphql.dto.ListWrapper;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;

@Builder
@AllArgsConstructor
public class ListOfLocalFileSystems implements ListWrapper<LocalFileSystem> {
    private final List<LocalFileSystem> edges;
    private final Integer totalCount;

    @Override
    public List<LocalFileSystem> getEdges() {
        return edges;
    }

    @Override
    public long getTotalCount() {
        // totalCount is a boxed Integer unboxed to long here, so it must be set; a null value
        // throws on this call.
        return totalCount;
    }
}
