package com.garnolor.one.client;

/**
 * Collects property values and applies them to an existing node, an embedded property, or a new
 * array item.
 */
public interface EditNodeRequest extends NodeBuilder {

    /**
     * Apply to current node
     *
     * @throws OneClientException
     */
    void applyToNode(String propertyName, String gid) throws OneClientException;

    /**
     * Apply to single embedded property
     *
     * @throws OneClientException
     */
    void applyToSingleEmbeddedProperty(String propertyName, String embeddedPropertyName, String gid) throws OneClientException;

    /**
     * Create node inside ArrayPropertyMdNode property
     *
     * @throws OneClientException
     */
    void createNodeInArrayProperty(String propertyName, String gid, String mmdNode) throws OneClientException;

}
