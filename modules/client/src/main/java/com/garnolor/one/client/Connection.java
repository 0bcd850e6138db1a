/*
 * Client-side entry point: it exposes the MmdNode metamodel, builds selectors and requests for
 * reading MdNode data, runs bulk mutations such as publish, reject and deleteNodes, and offers
 * editing through ModelNode, import sessions, edit requests and change handlers. Selectors come
 * from createSelector and versions from getSelectorFor, and both feed into createMdNodesRequest or
 * the mutation methods. Operations that declare OneClientException report remote failures through
 * it.
 */
package com.garnolor.one.client;

import com.garnolor.lib.http.authenticator.RequestAuthenticator;
import com.garnolor.one.client.components.ComponentRequest;
import com.garnolor.one.client.edit.ModelNode;
import com.garnolor.one.client.impl.ConnectionStatus;

import java.util.Collection;

public interface Connection {

    /** Clone with another authenticator on the same conection pool */
    Connection cloneForAuthenticator(RequestAuthenticator other);

    /**
     * Returns true, if requests passed through this connection in the near past succeeded with 200 status code
     */
    boolean ping();

    Collection<MmdNode> getMmdNodes();

    MmdNode getMmdNode(String name);

    MmdNode getMmdRoot();

    MdNodesSelector createSelector();

    /**
     * Returns a VersionSelector for the given version string, for use with setVersionSelector on
     * MdNodeRequest or MdNodesSelector.
     */
    VersionSelector getSelectorFor(String version);

    MdNodeRequest createMdNodeRequest(String mmdNode, String gid) throws OneClientException;

    MdNodesRequest createMdNodesRequest(MdNodesSelector selector);

    /**
     * Mutations take the same selector type as reads, and ignoreClientViolations is passed
     * through. Results come back as a collection of MutationResult, whose isError and throwError
     * report failure per result.
     */
    Collection<MutationResult> publish(MdNodesSelector selector, boolean ignoreClientViolations)
            throws OneClientException;

    Collection<MutationResult> reject(MdNodesSelector selector, boolean ignoreClientViolations) throws OneClientException;

    Collection<String> getAvailableWorkflowStates() throws OneClientException;

    /**
     * Overload with an explicit workflowEnabled flag; the no-argument form leaves that choice to
     * the implementation.
     */
    Collection<String> getAvailableWorkflowStates(boolean workflowEnabled) throws OneClientException;

    Collection<MutationResult> deleteNodes(MdNodesSelector selector, boolean ignoreClientViolations)
            throws OneClientException;

    EditNodeRequest createEditNodeRequest();

    ImportSession createImportSession();

    /**
     * Registers a ChangeHandler; the returned AutoCloseable is the handle for that registration.
     */
    AutoCloseable addChangeHandler(ChangeHandler changeHandler);

    /**
     * getEditableNode loads an existing node by MmdNode name and gid, while getNewEditableNode
     * takes only the MmdNode name.
     */
    ModelNode getEditableNode(String mmdNodeName, String gid) throws OneClientException;

    ModelNode getNewEditableNode(String mmdNodeName);

    ModelNode update(ModelNode node) throws OneClientException;

    /**
     * insert additionally takes a version, an outputFields string and the name of an array field.
     */
    ModelNode insert(ModelNode node, String version, String outputFields, String arrayFieldName)
            throws OneClientException;

    ComponentRequest createComponentRequest();

    /**
     * Internal purposes method. Choose carefully.
     *
     * @return the connection status
     */
    ConnectionStatus getStatus();
}
