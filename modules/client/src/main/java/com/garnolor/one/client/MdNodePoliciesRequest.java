package com.garnolor.one.client;

/**
 * <p>Request for policies of a component.</p>
 */
public interface MdNodePoliciesRequest {
    /**
     * Gets policies for an entry in catalog.
     * @return Catalog entry policies
     * @throws OneClientException
     */
    MdNodePolicies get() throws OneClientException;
}
