/*
 * Chooses the concrete GraphQL object type for a node version while a query runs. getType reads
 * the node type from the version object and looks up the type reference stored for it by
 * addNodeContext. It then asks the registry to resolve that reference, so each node type must be
 * registered before any of its versions is resolved.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.metadata.graphql.dto.NodeVersionDTO;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;

import graphql.TypeResolutionEnvironment;
import graphql.schema.GraphQLObjectType;

import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

/**
 * Resolves the object type of a node version from the node type it belongs to.
 */
@RequiredArgsConstructor
public class NodeVersionTypeResolverImpl implements NodeVersionTypeResolver {

    private final TypeRegistry registry;

    // version type registered for each node type
	private final Map<IMmdNode, TypeReference> versionTypes = new HashMap<>();

	@Override
    public GraphQLObjectType getType(TypeResolutionEnvironment env) {
		NodeVersionDTO nodeVersion = env.getObject();
		// The key is the node definition behind the version's node instance, not the instance
		// itself, so all versions of one node type share a single output type.
		IMmdNode nodeType = nodeVersion.getNodeOfVersion().getNodeInstance().getNode();

		// A node type never passed to addNodeContext gives null here, and the next line then fails
		// on ref.getBackingClass().
		TypeReference ref = versionTypes.get(nodeType);

		return (GraphQLObjectType) registry.resolveType(ref.getBackingClass(), ref.getContext());
    }

	void addNodeContext(IMmdNode node, TypeReference versionType) {
		this.versionTypes.put(node, versionType);
	}
}
