/*
 * Same shape as the file-system list, wrapping LocalFileSystemsProperty items and a total count
 * behind ListWrapper, filled through the Lombok builder or constructor.
 */
package com.garnolor.one.onecfg.server.services.filesystem.graphql.dto;

import com.garnolor.one.onecfg.server.graphql.dto.ListWrapper;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;

@Builder
@AllArgsConstructor
public class ListOfLocalFileSystemsProperties implements ListWrapper<LocalFileSystemsProperty> {
    private final List<LocalFileSystemsProperty> edges;
    private final Integer totalCount;

    @Override
    public List<LocalFileSystemsProperty> getEdges() {
        return edges;
    }

    @Override
    public long getTotalCount() {
        // The boxed count is unboxed to long, so a builder that leaves totalCount unset makes this
        // call throw.
        return totalCount;
    }
}
