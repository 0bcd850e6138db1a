/*
 * Selects one version of an entity by gid: the published version, the draft, or the version at a
 * history change ID. assertExactlyOneVersion counts the options that are set and rejects an input
 * that picks none or more than one.
 */
package com.garnolor.one.metadata.graphql.types.node;

import com.garnolor.one.graphql.annotations.GraphQLDescription;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.graphql.exception.InvalidArgumentCombinationException;
import com.garnolor.one.metadata.intfc.Id;

public interface EntityVersionSelector {

    @GraphQLField("gid")
    @GraphQLNonNull
    Id getId();

    @GraphQLField("publishedVersion")
    @GraphQLDescription("If the returned entity should be a last published version")
    Boolean getPublishedVersion();

    @GraphQLField("draftVersion")
    @GraphQLDescription("If the returned entity should be a draft version or a last published version")
    Boolean getDraftVersion();

    @GraphQLField("versionAt")
    @GraphQLDescription("ID of the specific version to select")
    Long getVersionAt();

    default void assertExactlyOneVersion() {
        var count = 0;
        // Boolean.TRUE.equals counts only an explicit true, so null and false both count as not
        // selected.
        if (Boolean.TRUE.equals(getPublishedVersion())) count++;
        if (Boolean.TRUE.equals(getDraftVersion())) count++;
        // versionAt counts whenever it is non-null, whatever its value, including zero.
        if (getVersionAt() != null) count++;
        // Example: publishedVersion true plus versionAt 5 gives a count of 2 and throws; all three
        // absent gives 0 and also throws.
        if (count != 1) throw new InvalidArgumentCombinationException("Exactly one version must be present; " + count + " given.");
    }

}
