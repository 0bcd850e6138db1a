/*
 * TypeResolver type named by OperationPermissionsWrapperInterfaceGT to choose the concrete
 * per-node permissions type.
 */
package com.garnolor.one.metadata.graphql.types.node;

import graphql.schema.TypeResolver;

public interface OperationPermissionsTypeResolver extends TypeResolver {

}
