package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.intfc.Id;

/**
 * Groups all information about patch of collection of objects. Used for nested modifications of non-standalone
 * entities. The same as {@link PatchWrapperType}.
 */
@GraphQLTemplateContext(NodeTemplateContext.class)
@GraphQLTypeName("#{node.name}PatchListWrapper")
public interface PatchListWrapperType extends PatchWrapperType {

	/**
	 * Id of patched object
	 * @return id of existing object
	 */
	@GraphQLField("gid")
	@GraphQLDescription("Entity GID")
	Id gid();
}
