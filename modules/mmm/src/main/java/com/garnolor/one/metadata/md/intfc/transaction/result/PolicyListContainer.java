/*
 * Holds the outcome of policy checks: the enforcement mode to apply, the names of the applied
 * policies and the ids of affected nodes. Merge folds two outcomes into one, and _EMPTY, with mode
 * IGNORE and no names or ids, stands for no policy effect.
 */
package com.garnolor.one.metadata.md.intfc.transaction.result;

import com.garnolor.one.metadata.intfc.Id;

import java.beans.ConstructorProperties;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import lombok.Getter;

/**
 * Container of policy results.
 */
@Getter
public class PolicyListContainer {

    /**
     * Built on the immutable empty sets, so merge can return it as is when both inputs are null.
     */
    public static final PolicyListContainer _EMPTY = new PolicyListContainer(PolicyEnforcementMode.IGNORE, Collections.emptySet(), Collections.emptySet());

    PolicyEnforcementMode mode;
    Set<String> appliedPolicyNames;
    Set<Id> affectedNodeIds;

    /**
     * Leaves affectedNodeIds empty for callers that record only policy names.
     */
    public PolicyListContainer(PolicyEnforcementMode mode, Set<String> appliedPolicyNames) {
        this(mode, appliedPolicyNames, Collections.emptySet());
    }

    /**
     * Merge two policy containers.
     * <p>
     * Mode is merged according to {@link PolicyEnforcementMode#merge(PolicyEnforcementMode, PolicyEnforcementMode)}.
     *
     * @return non-null merged container
     */
    public static PolicyListContainer merge(PolicyListContainer container1, PolicyListContainer container2) {
        // A null side counts as absent: the other container comes back as the same instance, and
        // two nulls give _EMPTY.
        if (container1 == null) {
            return container2 == null ? _EMPTY : container2;
        }
        if (container2 == null) {
            return container1;
        }
        // Example: FILTER and MASK give MASK. Names and ids become the union of both sides,
        // wrapped unmodifiable, with duplicates kept once.
        PolicyEnforcementMode mode = PolicyEnforcementMode.merge(container1.getMode(), container2.getMode());
        Set<String> names = new HashSet<>();
        names.addAll(container1.getAppliedPolicyNames());
        names.addAll(container2.getAppliedPolicyNames());
        Set<Id> ids = new HashSet<>();
        ids.addAll(container1.getAffectedNodeIds());
        ids.addAll(container2.getAffectedNodeIds());
        return new PolicyListContainer(mode, Collections.unmodifiableSet(names), Collections.unmodifiableSet(ids));
    }

    @ConstructorProperties({"mode", "appliedPolicyNames", "affectedNodeIds"})
    public PolicyListContainer(PolicyEnforcementMode mode, Set<String> appliedPolicyNames, Set<Id> affectedNodeIds) {
        this.mode = mode;
        this.appliedPolicyNames = appliedPolicyNames;
        this.affectedNodeIds = affectedNodeIds;
    }
}
