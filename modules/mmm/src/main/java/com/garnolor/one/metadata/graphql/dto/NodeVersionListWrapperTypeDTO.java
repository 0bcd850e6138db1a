/*
 * Presents a ListResult of node versions as a GraphQL connection: edges, page info and total
 * count. All three read from the one wrapped ListResult, so they describe the same page.
 */
package com.garnolor.one.metadata.graphql.dto;

import com.garnolor.one.metadata.graphql.types.listing.PageInfo;
import com.garnolor.one.metadata.graphql.types.listing.PageInfoDTO;
import com.garnolor.one.metadata.graphql.types.node.NodeVersionEdgeWrapperType;
import com.garnolor.one.metadata.graphql.types.node.NodeVersionListWrapperType;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class NodeVersionListWrapperTypeDTO implements NodeVersionListWrapperType {

    private final ListResult<NodeVersionDTO> versions;

    public List<NodeVersionEdgeWrapperType> getEdges() {
        // Copying into a new ArrayList widens the element type from NodeVersionDTO to the edge
        // interface; each call builds a fresh list.
        return new ArrayList<>(versions.values());
    }

    public PageInfo getPageInfo() {
        return new PageInfoDTO(versions);
    }

    public long getTotalCount() {
        // The total count comes from the ListResult, not from the number of edges on this page.
        return versions.totalCount();
    }

}
