/*
 * Holds the policy application type, applied policy names and affected node ids given at
 * construction. The getters return the very set instances passed in, not copies.
 */
package com.garnolor.one.metadata.graphql.types.policies;

import com.garnolor.one.metadata.intfc.Id;

import java.util.Set;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ListPoliciesDTO implements ListPoliciesGT {

    private final PolicyApplicationType type;
    private final Set<String> names;
    private final Set<Id> affectedIds;

    @Override
    public PolicyApplicationType getApplicationType() {
        return type;
    }

    @Override
    public Set<String> getAppliedPolicyNames() {
        return names;
    }

    @Override
    public Set<Id> getAffectedNodeIds() {
        return affectedIds;
    }
}
