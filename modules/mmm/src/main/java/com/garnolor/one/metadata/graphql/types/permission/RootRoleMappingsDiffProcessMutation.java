/*
 * Offers an admin-only GraphQL mutation that has the diff checker save the root role mapping diffs
 * for the injected model, inside the request's transaction.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.annotations.GraphQLNonNull;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.RequiredAdminRole;
import com.garnolor.one.metadata.impl.security.RootRoleMappingsDiffChecker;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import graphql.schema.DataFetchingEnvironment;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class RootRoleMappingsDiffProcessMutation {

    private final RootRoleMappingsDiffChecker rootRoleMappingsDiffChecker;
    private final IMmdModel mmdModel;

    @RequiredAdminRole
    @GraphQLField("_rootRoleMappingsDiffProcess")
    @GraphQLNonNull
    public boolean rootRoleMappingsDiffProcess(DataFetchingEnvironment env) {
        this.rootRoleMappingsDiffChecker.saveDiffs(GQLUtils.getTransaction(env), this.mmdModel);
        // The answer is true whenever saveDiffs returns. A failure reaches the caller only as an
        // exception from saveDiffs, never as false.
        return true;
    }
}
