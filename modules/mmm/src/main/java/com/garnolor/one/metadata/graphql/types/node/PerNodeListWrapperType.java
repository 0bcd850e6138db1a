/*
 * List type with the fixed name PerNodeListWrapper, over PerNodeEdgeWrapperType edges; unlike
 * NodeListWrapperType it carries no policy fields.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.listing.ListWrapperType;

@GraphQLTypeName("PerNodeListWrapper")
public interface PerNodeListWrapperType<E extends PerNodeEdgeWrapperType> extends ListWrapperType<E> {

}
