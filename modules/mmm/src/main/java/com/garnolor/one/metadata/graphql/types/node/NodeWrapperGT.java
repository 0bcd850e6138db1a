/*
 * Per-node wrapper type named from node.name. It narrows the inherited permission and version
 * fields to per-node types and adds a history listing. Each override redeclares its schema field
 * name with overridePriority 1, alongside the declaration of the same name in NodeWrapperBase.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.Arguments;
import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTemplateContext;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTemplateContext(NodeTemplateContext.class)
@GraphQLTypeName("#{node.name}NodeWrapper")
public interface NodeWrapperGT extends NodeWrapperBase {

    @Override
    @GraphQLField(value = "operationsPermissions", overridePriority = 1)
    @GraphQLNonNull
    OperationPermissionsWrapperGT getOperations();

    /**
     * The covariant NodeVersionGT returns expose node-specific version types through
     * publishedVersion, draftVersion, versionAt and storedVersion.
     */
    @Override
    @GraphQLField(value = "publishedVersion", overridePriority = 1)
    @GraphQLDescription("Returns the currently published version of this entity")
    NodeVersionGT getPublishedVersion();

    @Override
    @GraphQLField(value = "draftVersion", overridePriority = 1)
    @GraphQLDescription("Returns the draft of this entity")
    NodeVersionGT getDraftVersion();

    @Override
    @GraphQLField(value = "versionAt", overridePriority = 1)
    @GraphQLDescription("Returns one specific history version that was valid in the specified history change ID")
    NodeVersionGT getVersionAt(@Argument("at") @GraphQLNonNull Long at);

    @Override
    @GraphQLField(value = "storedVersion", overridePriority = 1)
    @GraphQLDescription("Returns the version implied by the parent's version; it is not available on the root level.")
    NodeVersionGT getStoredVersion();

    /**
     * The history arguments are bound as one HistoryListArguments object, so paging and the
     * since/until window arrive together. Either bound may be null to leave that end of the range
     * open.
     */
    @GraphQLField("history")
    @GraphQLDescription("Returns a list of historic versions of this entity. Optionally, a period of history change IDs  can be provided specifying that only versions that were valid in this period are returned.")
    NodeVersionListWrapperType getHistory(@Arguments HistoryListArguments historyArguments);

}
