/*
 * Result type for a list of constants, pairing the returned edges with a totalCount that is set
 * separately through the builder or constructor.
 */
package com.garnolor.one.onecfg.server.services.property.graphgl.dto;

import com.garnolor.one.onecfg.server.graphql.dto.ListWrapper;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;

@Builder
@AllArgsConstructor
public class ListOfConstant implements ListWrapper<Constant> {
    private final List<Constant> edges;
    private final Integer totalCount;

    @Override
    public List<Constant> getEdges() {
        return edges;
    }

    @Override
    public long getTotalCount() {
        // totalCount must be set, because it is unboxed to long here.
        return totalCount;
    }
}
