/*
 * Declares the GraphQL object type BuildInfo, which exposes the branch, build host and user,
 * version, commit id, abbreviated commit id, commit time, commit author and total commit count of
 * the backend build. Each getter names its schema field explicitly, so the Java name and the
 * GraphQL name can differ; for example, getVersion is exposed as buildVersion. None of the fields
 * is marked non-null.
 */
package com.garnolor.one.metadata.graphql.types.commons;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;

import java.time.OffsetDateTime;

@GraphQLDescription("Build-related information of the backend artifact.")
@GraphQLTypeName("BuildInfo")
public interface BuildInfo {
    @GraphQLDescription("Which branch the build was made from.")
    @GraphQLField("branch")
    String getBranch();

    @GraphQLDescription("Where the build was made.")
    @GraphQLField("buildHost")
    String getBuildHost();

    @GraphQLDescription("Who made the build.")
    @GraphQLField("buildUserName")
    String getBuildUserName();

    @GraphQLDescription("Version of the build.")
    @GraphQLField("buildVersion")
    String getVersion();

    @GraphQLDescription("Id of the commit.")
    @GraphQLField("commitId")
    String getCommitId();

    @GraphQLDescription("Abbreviated id of the commit.")
    @GraphQLField("commitIdAbbrev")
    String getCommitIdAbbrev();

    @GraphQLDescription("When the commit was made.")
    @GraphQLField("commitTime")
    OffsetDateTime getCommitTime();

    @GraphQLDescription("Who made the commit.")
    @GraphQLField("commitUserName")
    String getCommitUserName();

    @GraphQLDescription("How many commit have been made.")
    @GraphQLField("totalCommitCount")
    Integer getTotalCommitCount();
}
