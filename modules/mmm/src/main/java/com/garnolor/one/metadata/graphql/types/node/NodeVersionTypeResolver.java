/*
 * graphql-java TypeResolver type named by NodeVersionInterface to choose the concrete per-node
 * version type.
 */
package com.garnolor.one.metadata.graphql.types.node;

import graphql.schema.TypeResolver;

public interface NodeVersionTypeResolver extends TypeResolver {

}
