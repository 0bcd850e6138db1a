/*
 * Catalog-entry policies: the application and policy names are kept by the inherited
 * MdNodePoliciesImpl, while a per-attribute map keyed by attribute name is filled through
 * addAttributesPolicies and read by the two getters.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.CatalogPolicies;
import com.garnolor.one.client.MdNodePolicies;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CatalogPoliciesImpl extends MdNodePoliciesImpl implements CatalogPolicies {
    private final Map<String, MdNodePolicies> attributePolicies = new HashMap<>();

    public CatalogPoliciesImpl(String application, List<String> appliedPolicyNames) {
        super(application, appliedPolicyNames);
    }

    /**
     * Null names are skipped; a repeated name replaces the earlier entry.
     */
    protected void addAttributesPolicies(String name, MdNodePolicies policies) {
        if (name != null) {
            attributePolicies.put(name, policies);
        }
    }

    @Override
    public Map<String, MdNodePolicies> getAttributesPolicies() {
        return attributePolicies;
    }

    /**
     * Returns null for a name that was never added.
     */
    @Override
    public MdNodePolicies getAttributePolicies(String attributeName) {
        return attributePolicies.get(attributeName);
    }
}
