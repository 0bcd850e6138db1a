/*
 * Describes one root role mapping difference as the GraphQL type RootRoleMappingsDiff. Its kind,
 * role name and capability name are non-null, and the capability id may be null.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.graphql.annotations.GraphQLTypeName;
import com.garnolor.one.metadata.impl.security.RootRoleMappingsDiffChecker;

@GraphQLTypeName("RootRoleMappingsDiff")
public interface RootRoleMappingsDiffGT {

    @GraphQLNonNull
    @GraphQLField("diffType")
    RootRoleMappingsDiffChecker.DiffType getDiffType();

    @GraphQLNonNull
    @GraphQLField("roleName")
    String getRoleName();

    @GraphQLField("capabilityId")
    String getCapabilityId();

    @GraphQLNonNull
    @GraphQLField("capabilityName")
    String getCapabilityName();
}
