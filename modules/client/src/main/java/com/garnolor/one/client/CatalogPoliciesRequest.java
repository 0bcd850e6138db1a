package com.garnolor.one.client;

/**
 * Narrows the result of get() to catalog policies, which add per-attribute policies.
 */
public interface CatalogPoliciesRequest extends MdNodePoliciesRequest {
    /**
     * Gets policies for an entry in catalog.
     * @return Catalog entry policies
     * @throws OneClientException
     */
    @Override
    CatalogPolicies get() throws OneClientException;
}
