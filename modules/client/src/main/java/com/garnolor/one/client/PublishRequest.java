/*
 * Collects MdNodesSelector instances, then publish acts on the request.
 */
package com.garnolor.one.client;

public interface PublishRequest {

    void addNodesSelector(MdNodesSelector selector);

    void publish() throws OneClientException;
}
