package com.garnolor.one.metadata.policy;

import java.util.Collections;
import java.util.Iterator;

/**
 * Internal class that groups all enabled {@link PolicyEnforcer}s.
 */
public class PolicyEnforcementConfig implements Iterable<PolicyEnforcer> {

    /**
     * Disabled config - policy enforcement will be skipped.
     */
    public static final PolicyEnforcementConfig DISABLED_INSTANCE = new PolicyEnforcementConfig(false, Collections.emptyList());

    /**
     * When false, the enforcers are not applied regardless of the list.
     */
    private final boolean enabled;
    private final Iterable<PolicyEnforcer> policies;

    /**
     * Constructor.
     *
     * @param enabled  indicates if policy enforcement is enabled.
     * @param policies policies to apply
     */
    public PolicyEnforcementConfig(final boolean enabled, final Iterable<PolicyEnforcer> policies) {
        this.enabled = enabled;
        this.policies = policies;
    }

    /**
     * @return if policy enforcement is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public Iterator<PolicyEnforcer> iterator() {
        // Iteration ignores the enabled flag; callers check isEnabled first.
        return policies.iterator();
    }
}
