/*
 * Presents a page of fetched nodes as a GraphQL list connection. Edges, total count and page info
 * come from the wrapped list result. The policies applied to that result are exposed both as plain
 * names and as a mapped policy type.
 */
package com.garnolor.one.metadata.graphql.dto;

import com.garnolor.one.metadata.graphql.types.listing.PageInfo;
import com.garnolor.one.metadata.graphql.types.listing.PageInfoDTO;
import com.garnolor.one.metadata.graphql.types.node.NodeListWrapperType;
import com.garnolor.one.metadata.graphql.types.policies.ListPoliciesGT;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

import java.beans.ConstructorProperties;
import java.util.Collection;
import java.util.List;

import lombok.AllArgsConstructor;

@AllArgsConstructor(onConstructor = @__(@ConstructorProperties("nodes")))
public class ListWrapperTypeDTO implements NodeListWrapperType<NodeDTO> {
    private final ListResult<NodeDTO> nodes;

    @Override
    public List<NodeDTO> getEdges() {
        return nodes.values();
    }

    @Override
    public PageInfo getPageInfo() {
        // A new PageInfoDTO is built over the whole result on each call.
        return new PageInfoDTO(nodes);
    }

    @Override
    public long getTotalCount() {
        return nodes.totalCount();
    }

    @Override
    public Collection<String> getPolicySet() {
        return nodes.getPolicies().getAppliedPolicyNames();
    }

    @Override
    public ListPoliciesGT getListPolicies() {
        return Mappers.toListPolicies(nodes.getPolicies());
    }

}
