/*
 * Holds one page of modules and the total count; getTotalCount unboxes totalCount to long, so any
 * builder call must set it.
 */
package com.garnolor.one.onecfg.server.services.deployments.graphgl.dto;

import com.garnolor.one.onecfg.server.graphql.dto.ListWrapper;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;

@Builder
@AllArgsConstructor
public class ListOfModules implements ListWrapper<Module> {
    private List<Module> edges;
    private final Integer totalCount;

    @Override
    public List<Module> getEdges() {
        return edges;
    }

    @Override
    public long getTotalCount() {
        return totalCount;
    }
}
