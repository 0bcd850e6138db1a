package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.graphql.annotations.GraphQLTypeOverride;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;
import com.garnolor.one.metadata.graphql.types.node.NodeWrapperGT;

/**
 * Pair of nodes compared across the two sides; either side may be null for LEFT_ONLY or RIGHT_ONLY
 * results.
 */
@GraphQLTypeName("#{node.name}CompareNode")
@GraphQLTemplateContext(NodeTemplateContext.class)
public interface CompareNodeGT extends CompareChangeGT {

    /**
     * The node on the left side of the comparison
     */
    @GraphQLField("left")
    @GraphQLTypeOverride("#{node.name}NodeWrapper")
    NodeWrapperGT getLeft();

    /**
     * The node on the right side of the comparison
     */
    @GraphQLField("right")
    @GraphQLTypeOverride("#{node.name}NodeWrapper")
    NodeWrapperGT getRight();

    /**
     * Node properties compare result
     */
    @GraphQLField("properties")
    CompareNodePropertiesGT getProperties();

}
