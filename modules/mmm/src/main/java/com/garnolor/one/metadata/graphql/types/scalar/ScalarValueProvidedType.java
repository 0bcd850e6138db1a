/*
 * Templated output type for one provided value of a scalar, with an optional description and the
 * kind of value provider; the value field uses that scalar's own GraphQL type.
 */
package com.garnolor.one.metadata.graphql.types.scalar;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.graphql.annotations.GraphQLTypeOverride;
import com.garnolor.one.metadata.valueprovider.ValueProviderType;

@GraphQLTemplateContext(ScalarContext.class)
@GraphQLTypeName("#{name}ValueProvided")
public interface ScalarValueProvidedType {

    @GraphQLField("value")
    @GraphQLTypeOverride("#{scalarType}")
    @GraphQLNonNull
    Object getValue();
    @GraphQLField("description")
    String getDescription();
    /**
     * Required, like value; description is the only field that may be null.
     */
    @GraphQLField("type")
    @GraphQLNonNull
    ValueProviderType geType();

}
