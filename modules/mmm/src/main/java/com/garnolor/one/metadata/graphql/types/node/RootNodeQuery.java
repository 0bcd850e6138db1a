/*
 * Adds two query fields per node to the root query type, one for a single entity by gid and one
 * for the list, both answered by shared resolvers. apply registers them unconditionally, whatever
 * the node's capabilities. Field names come from the node name in the template context.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.intfc.Id;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@RequiredArgsConstructor
class RootNodeQuery {

	private static final String ROOT_NODE_FIELD_NAME_EXPR = "#{node.name}";
	/**
	 * The list name appends "s" to the node name, so a node named Term gives the fields Term and
	 * Terms.
	 */
	private static final String ROOT_NODE_LIST_FIELD_NAME_EXPR = "#{node.name}s";

	private final RootNodeResolvers resolvers;

	void apply(TypeReference query, NodeTemplateContext context) {
		query.extendByObject(new RootFieldWithParent(resolvers), context);
	}

	@RequiredArgsConstructor
	public static class RootFieldWithParent {
		private final RootNodeResolvers resolvers;

		@GraphQLField(ROOT_NODE_FIELD_NAME_EXPR)
		public NodeWrapperGT field(@Argument("gid") @GraphQLNonNull Id id, DataFetchingEnvironment env) {
			// The gid argument is non-null in the schema, so clients must supply it.
			return resolvers.root(env, id);
		}

		@GraphQLField(ROOT_NODE_LIST_FIELD_NAME_EXPR)
		@GraphQLNonNull
		public NodeListWrapperType rootList(@Arguments RootListArguments listArguments, DataFetchingEnvironment env) {
			return resolvers.rootList(env);
		}
	}
}
