/*
 * Chooses the concrete GraphQL object type for operation permissions while a query runs. getType
 * takes the node type from the source-node permissions wrapper and looks up the reference stored
 * for it by addNodeContext. It then resolves that reference through the registry, so registration
 * must come before resolution.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.graphql.types.permission.OperationPermissionsWrapperDTO;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import graphql.TypeResolutionEnvironment;
import graphql.schema.GraphQLObjectType;

import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

/**
 * Resolves the object type of operation permissions from the node type of their source node.
 */
@RequiredArgsConstructor
public class OperationPermissionsTypeResolverImpl implements OperationPermissionsTypeResolver {

    private final TypeRegistry registry;

    // permissions type registered for each node type
	private final Map<IMmdNode, TypeReference> versionTypes = new HashMap<>();

	@Override
    public GraphQLObjectType getType(TypeResolutionEnvironment env) {
		// The cast requires the resolved object to be the source-node wrapper variant; any other
		// object fails here with a ClassCastException.
		var sourceNodePermissionsWrapper = (OperationPermissionsWrapperDTO.SourceNodeOperationPermissionsWrapperDTO)env.getObject();
		IMmdNode nodeType = sourceNodePermissionsWrapper.getMmdNode();

		// With no entry for the node type, ref is null and resolution fails on the next line.
		TypeReference ref = versionTypes.get(nodeType);

		return (GraphQLObjectType) registry.resolveType(ref.getBackingClass(), ref.getContext());
    }

	void addNodeContext(IMmdNode node, TypeReference versionType) {
		this.versionTypes.put(node, versionType);
	}
}
