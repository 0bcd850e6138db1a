/*
 * Holds one page of environments and the total count; getTotalCount unboxes totalCount to long, so
 * any builder call must set it.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

import com.garnolor.one.onecfg.server.graphql.dto.ListWrapper;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;

@Builder
@AllArgsConstructor
public class ListOfEnvironments implements ListWrapper<Environment> {
    private List<Environment> edges;
    private final Integer totalCount;

    @Override
    public List<Environment> getEdges() {
        return edges;
    }

    @Override
    public long getTotalCount() {
        return totalCount;
    }
}
