/*
 * Adds per-node mutation fields to the root mutation type, based on the node's public API
 * capability and traits. apply registers create and update only for standalone-editable nodes. The
 * three AndPublish fields are added only when such a node also has the no-workflow trait. Each
 * nested class holds one annotated field method that passes its arguments unchanged to the shared
 * resolvers.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.graphql.dto.NodeMutationResultDTO;
import com.garnolor.one.metadata.graphql.operations.internal.GQLDeleteOperation;
import com.garnolor.one.metadata.intfc.Id;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@RequiredArgsConstructor
class RootNodeMutation {

	/**
	 * Field names are templates filled from the node template context; for a node named Term these
	 * become TermCreate, TermUpdate, TermCreateAndPublish, TermUpdateAndPublish and
	 * TermDeleteAndPublish.
	 */
	private static final String CREATE_FIELD_NAME_EXPR = "#{node.name}Create";
	private static final String UPDATE_FIELD_NAME_EXPR = "#{node.name}Update";
	private static final String CREATE_AND_PUBLISH_FIELD_NAME_EXPR = "#{node.name}CreateAndPublish";
	private static final String UPDATE_AND_PUBLISH_FIELD_NAME_EXPR = "#{node.name}UpdateAndPublish";
	private static final String DELETE_AND_PUBLISH_FIELD_NAME_EXPR = "#{node.name}DeleteAndPublish";

	/**
	 * One resolver set is shared by every field object created in apply.
	 */
	private final RootNodeResolvers resolvers;

	/**
	 * Term with both conditions gets five fields, Term without the trait gets only TermCreate and
	 * TermUpdate, and a node that is not standalone-editable gets none.
	 */
	void apply(TypeReference mutation, NodeTemplateContext context) {
		var publicApiCapability = GQLNodeTypeUtils.publicApiCapability(context.getNode());
		if (publicApiCapability.standaloneEditable()) {
			// extendByObject takes a fresh field object per call, each holding the same resolvers.
			mutation.extendByObject(new CreateNode(resolvers), context);
			mutation.extendByObject(new UpdateNode(resolvers), context);
		}
		// register AndPublish mutations only to objects that have the NoWorkflow trait
		if (publicApiCapability.standaloneEditable() && context.getNode().hasTrait(CoreTraits.HAS_NO_WORKFLOW_TRAIT_NAME)) {
			mutation.extendByObject(new CreateAndPublish(resolvers), context);
			mutation.extendByObject(new UpdateAndPublish(resolvers), context);
			mutation.extendByObject(new DeleteAndPublish(resolvers), context);
		}
	}

	/**
	 * Creating requires the parent node name, parent property and parent gid, so a new entity is
	 * always attached under an existing parent.
	 */
	@RequiredArgsConstructor
	public static class CreateNode {

		private final RootNodeResolvers resolvers;

		@GraphQLField(CREATE_FIELD_NAME_EXPR)
		public NodeMutationResultDTO field(@Argument("parentNode") @GraphQLNonNull String parentNode,
                         @Argument("parentProperty") @GraphQLNonNull String parentProperty,
                         @Argument("parentGid") @GraphQLNonNull Id parentId,
                         @Argument("new") @GraphQLNonNull NewInput newValue,
                         DataFetchingEnvironment env) {
			return resolvers.create(env, parentNode, parentProperty, parentId, newValue);
		}
	}

	@RequiredArgsConstructor
	public static class UpdateNode {

		private final RootNodeResolvers resolvers;

		/**
		 * The patch argument arrives as a PatchType, whose input fields are the node's editable
		 * properties.
		 */
		@GraphQLField(UPDATE_FIELD_NAME_EXPR)
		public NodeMutationResultDTO field(@Argument("gid") @GraphQLNonNull Id gid,
								 @Argument("patch") @GraphQLNonNull PatchType patch,
								 DataFetchingEnvironment env) {
			return resolvers.update(env, gid, patch);
		}
	}

	@RequiredArgsConstructor
	public static class CreateAndPublish {

		private final RootNodeResolvers resolvers;

		@GraphQLField(CREATE_AND_PUBLISH_FIELD_NAME_EXPR)
		public NodeMutationResultDTO field(@Argument("parentNode") @GraphQLNonNull String parentNode,
									 @Argument("parentProperty") @GraphQLNonNull String parentProperty,
									 @Argument("parentGid") @GraphQLNonNull Id parentId,
									 @Argument("new") @GraphQLNonNull NewInput newValue,
									 DataFetchingEnvironment env) {
			return resolvers.createAndPublish(env, parentNode, parentProperty, parentId, newValue);
		}
	}

	@RequiredArgsConstructor
	public static class UpdateAndPublish {

		private final RootNodeResolvers resolvers;

		@GraphQLField(UPDATE_AND_PUBLISH_FIELD_NAME_EXPR)
		public NodeMutationResultDTO field(@Argument("gid") @GraphQLNonNull Id gid,
									 @Argument("patch") @GraphQLNonNull PatchType patch,
									 DataFetchingEnvironment env) {
			return resolvers.updateAndPublish(env, gid, patch);
		}
	}

	@RequiredArgsConstructor
	public static class DeleteAndPublish {

		private final RootNodeResolvers resolvers;

		/**
		 * Arguments are bound as one object, and only its gid is passed on to the resolver.
		 */
		@GraphQLField(DELETE_AND_PUBLISH_FIELD_NAME_EXPR)
		public NodeMutationResultDTO field(@Arguments GQLDeleteOperation.Args args,
											DataFetchingEnvironment env) {
			return resolvers.deleteAndPublish(env, args.gid());
		}

	}

}
