/*
 * Per-scalar list of edge-wrapped provided values; its type reference is what GQLScalarDataType
 * exposes as valueProvidedListType.
 */
package com.garnolor.one.metadata.graphql.types.scalar;

import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.listing.ListWrapperType;

@GraphQLTemplateContext(ScalarContext.class)
@GraphQLTypeName("#{name}ValueProvidedListWrapper")
public interface ScalarValueProvidedListWrapperType extends ListWrapperType<ScalarValueProvidedEdgeWrapperType> {
}
