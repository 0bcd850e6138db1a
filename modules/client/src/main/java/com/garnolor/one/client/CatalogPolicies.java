package com.garnolor.one.client;

import java.util.Map;

/**
 * <p>Policies for an entity in catalog.</p>
 */
public interface CatalogPolicies extends MdNodePolicies {
    /**
     * Gets policies for an attribute with a given external ID, if such an attribute exists and has any policy applied.
     * @param attributeName Attribute external ID
     * @return Attribute policies
     */
    MdNodePolicies getAttributePolicies(String attributeName);

    /**
     * Gets policies for all attributes that have any policy applied.
     * @return Mapping of attribute external IDs to attribute policies
     */
    Map<String, MdNodePolicies> getAttributesPolicies();
}
