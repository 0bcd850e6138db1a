package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.graphql.annotations.GraphQLTypeOverride;
import com.garnolor.one.metadata.graphql.types.node.NodeTemplateContext;
import com.garnolor.one.metadata.graphql.types.node.NodeWrapperGT;

/**
 * Comparison of a reference target on the left and the right side.
 */
@GraphQLTypeName("#{node.name}CompareReference")
@GraphQLTemplateContext(NodeTemplateContext.class)
public interface CompareReferenceGT extends CompareChangeGT {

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
}
