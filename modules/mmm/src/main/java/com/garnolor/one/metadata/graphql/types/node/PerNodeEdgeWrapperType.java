/*
 * Edge type over PerNodeWrapperGT elements, with no fields beyond those of EdgeWrapperType.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.metadata.graphql.types.listing.EdgeWrapperType;

public interface PerNodeEdgeWrapperType<N extends PerNodeWrapperGT> extends EdgeWrapperType<N> {

}
