package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.graphql.types.commons.PatchKind;

/**
 * Groups all information about patch of a single object.
 */
@GraphQLTemplateContext(NodeTemplateContext.class)
@GraphQLTypeName("#{node.name}PatchWrapper")
public interface PatchWrapperType {

	/**
	 * What should be done with the object
	 * @return kind of patch
	 */
	@GraphQLField("kind")
	@GraphQLNonNull
	PatchKind getPatchKind();

	/**
	 * Version of entity to update. <b>Applicable only for {@link PatchKind#REPLACE} and {@link PatchKind#DELETE}. This is only a safeguard.</b>
	 * @return version how it is in backend
	 */
	@GraphQLField("at")
	@GraphQLDescription("Version of entity to update. Applicable only for REPLACE and DELETE. This is only a safeguard.")
	Long getAt();

	/**
	 * New object data.
	 */
	@GraphQLField("new")
	NewInput getNewValue();

	/**
	 * Data to update.
	 */
	@GraphQLField("patch")
	PatchType getPatch();

	/**
	 * Forces the modification.
	 */
	@GraphQLField("force")
	Boolean isForce();
}
