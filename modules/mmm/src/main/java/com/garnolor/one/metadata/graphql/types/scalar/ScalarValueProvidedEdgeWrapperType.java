/*
 * Per-scalar edge wrapper around that scalar's value-provided type, named from the ScalarContext;
 * the list wrapper uses it as its item type.
 */
package com.garnolor.one.metadata.graphql.types.scalar;

import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.listing.EdgeWrapperType;

@GraphQLTemplateContext(ScalarContext.class)
@GraphQLTypeName("#{name}ValueProvidedEdgeWrapper")
public interface ScalarValueProvidedEdgeWrapperType extends EdgeWrapperType<ScalarValueProvidedType> {
}
