/*
 * GraphQL interface OperationPermissionsWrapperInterface, resolved through
 * OperationPermissionsTypeResolver. It exposes operation permissions for a node and for its
 * virtual nodes as two nullable lists. NodeWrapperBase returns it from operationsPermissions, and
 * NodeWrapperGT narrows that to OperationPermissionsWrapperGT.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLInterface;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.permission.OperationPermissionsGT;

import java.util.Collection;

@GraphQLInterface(typeResolver = OperationPermissionsTypeResolver.class)
@GraphQLTypeName("OperationPermissionsWrapperInterface")
public interface OperationPermissionsWrapperInterfaceGT {

    @GraphQLField("_operations")
    Collection<OperationPermissionsGT> getOperationPermissions();

    @GraphQLField("_virtualNodeOperations")
    Collection<OperationPermissionsGT> getVirtualNodeOperationPermissions();

}
