/*
 * Fixed-name PerNodeWrapper type that carries only the shared NodeWrapperBase fields.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName("PerNodeWrapper")
public interface PerNodeWrapperGT extends NodeWrapperBase {

}
