/*
 * Holds a policy application type and a set of applied policy names from construction, returning
 * the given set instance itself rather than a copy.
 */
package com.garnolor.one.metadata.graphql.types.policies;

import java.util.Set;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class NodePoliciesDTO implements NodePoliciesGT {

    private final PolicyApplicationType type;
    private final Set<String> names;

    @Override
    public PolicyApplicationType getApplicationType() {
        return type;
    }

    @Override
    public Set<String> getAppliedPolicyNames() {
        return names;
    }
}
