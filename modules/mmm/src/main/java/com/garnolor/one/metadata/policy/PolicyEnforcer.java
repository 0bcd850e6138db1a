package com.garnolor.one.metadata.policy;

/**
 * Main policy enforcement interface.
 */
public interface PolicyEnforcer {

    /**
     * Name of the policy.
     *
     * @return name
     */
    String getName();

    /**
     * Entry point for {@link PolicyEnforcer}. Evaluates configured policy and return supported action.
     *
     * @param context context
     * @return action determined by enforcer
     */
    PolicyAction evaluate(PolicyContext context);

}
