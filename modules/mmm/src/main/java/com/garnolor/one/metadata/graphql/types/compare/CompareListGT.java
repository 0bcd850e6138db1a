/*
 * Paged GraphQL connection of compared nodes under a per-node type name. It combines summary
 * counts, page info, edges and a total count.
 */
package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.listing.PageInfo;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;

import java.util.List;

/**
 * The name is filled from the node template context, so a node named Table gets the type
 * TableCompareList.
 */
@GraphQLTypeName("#{node.name}CompareList")
@GraphQLTemplateContext(NodeTemplateContext.class)
public interface CompareListGT {

    @GraphQLNonNull
    @GraphQLField("compareInfo")
    CompareInfoGT getCompareInfo();

    @GraphQLNonNull
    @GraphQLField("pageInfo")
    PageInfo getPageInfo();

    @GraphQLNonNull
    @GraphQLField("edges")
    List<CompareNodeEdgeGT> getEdges();

    /**
     * A boxed Long marked non-null, unlike the int counts in the compare info.
     */
    @GraphQLNonNull
    @GraphQLField("totalCount")
    Long getTotalCount();
}
