/*
 * Fluent single-node request: it inherits selector options from CommonSelector and takes a
 * properties tree to load and a version selector, then get fetches the node.
 */
package com.garnolor.one.client;

public interface MdNodeRequest extends CommonSelector<MdNodeRequest> {

    MmdNodePropertiesTreeBuilder setProvidedProperties();

    MdNodeRequest setVersionSelector(VersionSelector versionSelector);

    MdNode get() throws OneClientException;
}
