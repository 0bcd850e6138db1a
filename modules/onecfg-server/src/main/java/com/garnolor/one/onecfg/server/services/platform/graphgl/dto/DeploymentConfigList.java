/*
 * Paged GraphQL result of deployment configurations, exposing the page's entries as edges and the
 * overall count through the ListWrapper interface.
 */
package com.garnolor.one.onecfg.server.services.platform.graphgl.dto;

import com.garnolor.one.onecfg.server.graphql.dto.ListWrapper;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;

@AllArgsConstructor
@Builder
public class DeploymentConfigList implements ListWrapper<DeploymentConfig> {
    private final List<DeploymentConfig> edges;
    private final Integer totalCount;

    @Override
    public List<DeploymentConfig> getEdges() {
        return edges;
    }

    @Override
    public long getTotalCount() {
        // The boxed count is unboxed and widened to the long the interface requires.
        return totalCount.intValue();
    }
}
