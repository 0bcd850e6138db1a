/*
 * Input that chooses which version root-listed entities must have: published, draft, or the
 * version at a history change ID. Unlike EntityVersionSelector, it has no gid and no check that
 * exactly one option is set.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

@GraphQLTypeName("RootListVersionSelector")
public interface RootListVersionSelector {

    @GraphQLField("publishedVersion")
    @GraphQLDescription("If the returned entities should have a published version")
    Boolean getPublishedVersion();

    @GraphQLField("draftVersion")
    @GraphQLDescription("If the returned entities should have a draft version")
    Boolean getDraftVersion();

    @GraphQLField("versionAt")
    @GraphQLDescription("ID of the version to select")
    Long getVersionAt();

}
