/*
 * Holder for one node's policies: the application, applied policy names and affected node IDs are
 * stored exactly as passed, without copying or null checks, and returned unchanged by the getters.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.MdNodePolicies;

import java.util.Collections;
import java.util.List;

public class MdNodePoliciesImpl implements MdNodePolicies {
    private final String application;
    private final List<String> appliedPolicyNames;
    private final List<String> affectedNodeIds;

    /**
     * For callers with no affected nodes; getAffectedNodeIds then returns an empty list that
     * cannot be modified, not null.
     */
    public MdNodePoliciesImpl(final String application, final List<String> appliedPolicyNames) {
        this(application, appliedPolicyNames, Collections.emptyList());
    }

    public MdNodePoliciesImpl(final String application, final List<String> appliedPolicyNames,
                              final List<String> affectedNodeIds) {
        this.application = application;
        this.appliedPolicyNames = appliedPolicyNames;
        this.affectedNodeIds = affectedNodeIds;
    }

    @Override
    public String getApplication() {
        return application;
    }

    @Override
    public List<String> getAppliedPolicyNames() {
        return appliedPolicyNames;
    }

    @Override
    public List<String> getAffectedNodeIds() {
        return affectedNodeIds;
    }
}
