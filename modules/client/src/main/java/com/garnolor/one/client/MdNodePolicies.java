package com.garnolor.one.client;

import java.util.List;

/**
 * Represents policies for a component in catalog.
 */
public interface MdNodePolicies {
    /**
     * Returns name of the application to which these policies apply.
     */
    String getApplication();

    /**
     * Returns list of policy names (in given application) that need to be applied.
     */
    List<String> getAppliedPolicyNames();

    /**
     * Returns list of catalog items IDs for which these policies needs to be applied.
     */
    List<String> getAffectedNodeIds();
}
