/*
 * Exposes an admin-only GraphQL query that asks the diff checker which root role mappings differ
 * for the injected model, using the request's transaction. Each difference it reports comes back
 * as a RootRoleMappingsDiffGT, and the matching mutation saves them.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.RequiredAdminRole;
import com.garnolor.one.metadata.impl.security.RootRoleMappingsDiffChecker;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import graphql.schema.DataFetchingEnvironment;

import java.util.Collection;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class RootRoleMappingsDiffCheckQuery {

    private final RootRoleMappingsDiffChecker rootRoleMappingsDiffChecker;
    private final IMmdModel mmdModel;

    @RequiredAdminRole
    @GraphQLField(value = "_rootRoleMappingsDiffCheck")
    @GraphQLNonNull
    public Collection<RootRoleMappingsDiffGT> rootRoleMappingsDiffCheck(DataFetchingEnvironment env) {
        // The transaction is taken from the fetching environment, while the model is the one given
        // at construction.
        final var diffs = this.rootRoleMappingsDiffChecker.checkDiffs(GQLUtils.getTransaction(env), this.mmdModel);
        // Each diff is wrapped in an anonymous view that forwards the four fields on every read
        // instead of copying them. An empty diff collection yields an empty list, which still
        // meets the non-null return.
        return diffs.stream().map(diff -> new RootRoleMappingsDiffGT() {
            @Override
            public RootRoleMappingsDiffChecker.DiffType getDiffType() {
                return diff.getDiffType();
            }

            @Override
            public String getRoleName() {
                return diff.getRoleName();
            }

            @Override
            public String getCapabilityName() {
                return diff.getCapabilityName();
            }

            @Override
            public String getCapabilityId() {
                return diff.getCapabilityId();
            }
        }).collect(Collectors.toList());
    }
}
