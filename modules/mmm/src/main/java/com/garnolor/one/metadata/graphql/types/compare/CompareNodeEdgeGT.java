/*
 * One edge of the per-node compare list. It pairs a paging cursor with the compared node, and
 * neither is marked non-null in the schema.
 */
package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.listing.Cursor;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;

/**
 * Templated from the same node context as the list that holds it, so the edge and list names match
 * per node.
 */
@GraphQLTypeName("#{node.name}CompareNodeEdge")
@GraphQLTemplateContext(NodeTemplateContext.class)
public interface CompareNodeEdgeGT {

    /**
     * Cursor to the node
     */
    @GraphQLField("cursor")
    Cursor getCursor();

    /**
     * Final node
     */
    @GraphQLField("node")
    CompareNodeGT getNode();

}
