/*
 * Per-node permissions type named from node.name. Besides the two interface fields, it has two
 * unannotated methods that take a metadata property. One returns a nested wrapper for an embedded
 * property; the other returns permission lists for a scalar or reference property.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.permission.OperationPermissionsGT;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;

@GraphQLTemplateContext(NodeTemplateContext.class)
@GraphQLTypeName("#{node.name}OperationPermissions")
public interface OperationPermissionsWrapperGT extends OperationPermissionsWrapperInterfaceGT {

    OperationPermissionsWrapperGT getEmbeddedProperty(IMmdProperty property);

    Collection<OperationPermissionsGT> getScalarOrReferenceProperty(IMmdProperty property);

}
