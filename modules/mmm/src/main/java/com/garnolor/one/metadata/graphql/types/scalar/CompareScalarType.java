/*
 * Templated compare-change type created once per registered scalar; its name and the types of left
 * and right come from the ScalarContext, so both sides carry that scalar's own GraphQL type.
 */
package com.garnolor.one.metadata.graphql.types.scalar;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.graphql.annotations.GraphQLTypeOverride;
import com.garnolor.one.metadata.graphql.types.compare.CompareChangeGT;

@GraphQLTemplateContext(ScalarContext.class)
@GraphQLTypeName("Compare#{name}Type")
public interface CompareScalarType extends CompareChangeGT {

    @GraphQLField("left")
    @GraphQLTypeOverride("#{scalarType}")
    Object getLeft();

    @GraphQLField("right")
    @GraphQLTypeOverride("#{scalarType}")
    Object getRight();

}
