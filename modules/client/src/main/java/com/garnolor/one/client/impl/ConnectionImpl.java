/*
 * Sends GraphQL queries through a client and tracks reachability in a ConnectionStatus, refusing
 * sends while a recent network failure is recorded. Metadata nodes load lazily on first use and
 * are shared with child connections made by cloneForAuthenticator. Each child has its own client,
 * built for its authenticator, and its own status. Selectors, requests and edit nodes are created
 * here, and most work is handed to QueryHelper, which calls back into sendQuery. Workflow states
 * are a fixed list, and the node and version handlers are built from it lazily.
 */
package com.garnolor.one.client.impl;

import com.garnolor.lib.http.authenticator.RequestAuthenticator;
import com.garnolor.one.client.ChangeHandler;
import com.garnolor.one.client.Connection;
import com.garnolor.one.client.EditNodeRequest;
import com.garnolor.one.client.ImportSession;
import com.garnolor.one.client.MdNode;
import com.garnolor.one.client.MdNodeHandler;
import com.garnolor.one.client.MdNodesSelector;
import com.garnolor.one.client.MmdNode;
import com.garnolor.one.client.MutationResult;
import com.garnolor.one.client.OneClientException;
import com.garnolor.one.client.VersionHandler;
import com.garnolor.one.client.VersionSelector;
import com.garnolor.one.client.components.ComponentRequest;
import com.garnolor.one.client.edit.ModelNode;
import com.garnolor.one.client.gql.GQLQuery;
import com.garnolor.one.client.transport.GQLClient;
import com.garnolor.one.client.transport.GQLRequest;
import com.garnolor.one.client.transport.GQLRequestImpl;
import com.garnolor.one.client.transport.GQLResponse;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Connection to ONE.
 */
public class ConnectionImpl implements Connection {

    /**
     * Makes a GQL client for an authenticator; null when the connection was built from a ready
     * client.
     */
    private final Function<RequestAuthenticator, GQLClient> clientCreator;
    private final GQLClient client;
    private final boolean dry;
    /**
     * Null for a root connection; a child points at the root, so metadata can be shared.
     */
    private final ConnectionImpl parent;
    private final ConnectionStatus status;

    /**
     * Filled once by ensureMmdNodes, keyed by node name in the order the nodes were loaded.
     */
    private Map<String, MmdNode> nodes;
    private MmdNode rootNode;
    private MdNodeHandler nodeHandler;
    private VersionHandler versionHandler;

    /**
     * Constructor.
     *
     * @param clientCreator GraphQL requests client creator
     * @param authenticator authenticator
     * @param dry           dry flag
     */
    protected ConnectionImpl(Function<RequestAuthenticator, GQLClient> clientCreator, RequestAuthenticator authenticator, boolean dry) {
        this.clientCreator = clientCreator;
        this.client = clientCreator.apply(authenticator);
        this.dry = dry;
        this.parent = null;
        this.status = new ConnectionStatus();
    }

    /**
     * A child reuses the parent's client creator and dry flag but gets a fresh client and a
     * separate status, so a network failure seen by one connection does not block the other.
     */
    private ConnectionImpl(RequestAuthenticator authenticator, ConnectionImpl parent) {
        this.clientCreator = parent.clientCreator;
        this.client = clientCreator.apply(authenticator);
        this.dry = parent.dry;
        this.parent = parent;
        this.status = new ConnectionStatus();
    }

    /**
     * Constructor using a given client.
     *
     * @param client GraphQL request client
     */
    protected ConnectionImpl(GQLClient client) {
        this.clientCreator = null;
        this.client = client;
        this.dry = false;
        this.parent = null;
        this.status = new ConnectionStatus();
    }

    /**
     * Constructor.
     *
     * @param clientCreator      GraphQL requests client creator
     * @param authenticator      authenticator
     * @param dry                dry flag
     * @param statusValidityTime how long a failed connection status blocks further requests
     */
    protected ConnectionImpl(Function<RequestAuthenticator, GQLClient> clientCreator, RequestAuthenticator authenticator, boolean dry, long statusValidityTime) {
        this.clientCreator = clientCreator;
        this.client = clientCreator.apply(authenticator);
        this.dry = dry;
        this.parent = null;
        this.status = new ConnectionStatus(statusValidityTime);
    }

    @Override
    public Connection cloneForAuthenticator(RequestAuthenticator authenticator) {
        // Clones are always attached to the root, so a clone of a clone becomes a sibling and
        // parent chains never grow past one level.
        if (this.parent == null) {
            return new ConnectionImpl(authenticator, this);
        } else {
            return this.parent.cloneForAuthenticator(authenticator);
        }
    }

    @Override
    public ConnectionStatus getStatus() {
        return status;
    }

    @Override
    public boolean ping() {
        return QueryHelper.ping(this);
    }

    @Override
    public Collection<MmdNode> getMmdNodes() {
        this.ensureMmdNodes();
        return nodes.values();
    }

    @Override
    public MmdNode getMmdNode(String nodeName) {
        this.ensureMmdNodes();
        // The root node is matched by name first; any other name is looked up in the map, and an
        // unknown one yields null.
        if (this.rootNode.getName().equals(nodeName)) {
            return this.rootNode;
        } else {
            return nodes.get(nodeName);
        }
    }

    @Override
    public MmdNode getMmdRoot() {
        this.ensureMmdNodes();
        return rootNode;
    }

    @Override
    public MdNodesSelector createSelector() {
        return new MdNodesSelectorImpl();
    }

    @Override
    public VersionSelector getSelectorFor(String workflowState) {
        ensureVersionHandler();
        return versionHandler.getSelector(workflowState);
    }

    @Override
    public MdNodeRequestImpl createMdNodeRequest(String mmdNodeName, String id) throws OneClientException {
        // Resolving the node name may trigger the first metadata load.
        return new MdNodeRequestImpl(this, getMmdNode(mmdNodeName), id);
    }

    @Override
    public MdNodesRequestImpl createMdNodesRequest(MdNodesSelector selector) {
        return new MdNodesRequestImpl(this, (MdNodesSelectorImpl) selector);
    }

    @Override
    public Collection<MutationResult> publish(MdNodesSelector selector, boolean recursive) throws OneClientException {
        // The selector must be an MdNodesSelectorImpl, and its node name and ids feed a PUBLISH
        // mutation; reject sends DISCARD and deleteNodes sends DELETE in the same way.
        return this.executePlainMutation((MdNodesSelectorImpl) selector, MdNodeMutationType.PUBLISH);
    }

    @Override
    public Collection<MutationResult> reject(MdNodesSelector selector, boolean recursive) throws OneClientException {
        return this.executePlainMutation((MdNodesSelectorImpl) selector, MdNodeMutationType.DISCARD);
    }

    @Override
    public Collection<MutationResult> deleteNodes(MdNodesSelector selector, boolean recursive) throws OneClientException {
        return this.executePlainMutation((MdNodesSelectorImpl) selector, MdNodeMutationType.DELETE);
    }

    protected MdNodeHandler getNodeHandler() {
        this.ensureMdNodeHandler();
        return nodeHandler;
    }

    protected VersionHandler getVersionHandler() {
        this.ensureVersionHandler();
        return versionHandler;
    }

    private Collection<MutationResult> executePlainMutation(MdNodesSelectorImpl selector, MdNodeMutationType type) throws OneClientException {
        return QueryHelper.executePlainMutation(this, selector.nodeName, selector.ids, type);
    }

    @Override
    public Collection<String> getAvailableWorkflowStates() throws OneClientException {
        return getAvailableWorkflowStates(true);
    }

    @Override
    public Collection<String> getAvailableWorkflowStates(boolean includeDeleted) throws OneClientException {
        // Built without any server call, in the order draft, published, then deleted when
        // includeDeleted is true; the no-argument overload includes deleted.
        List<String> wf = new ArrayList<>();
        wf.add("draft");
        wf.add("published");
        if (includeDeleted) {
            wf.add("deleted");
        }
        return wf;
    }

    @Override
    public EditNodeRequest createEditNodeRequest() {
        return new EditNodeRequestImpl(this);
    }

    @Override
    public ImportSession createImportSession() {
        throw new IllegalStateException("not implemented yet");
    }

    @Override
    public AutoCloseable addChangeHandler(ChangeHandler handler) {
        throw new IllegalStateException("not implemented yet");
    }

    /**
     * The creator hands itself to every ModelNode it makes, so nested items are built the same
     * way.
     */
    private final Function<MmdNode, ModelNode> itemCreator = this::itemCreatorImpl;

    private ModelNode itemCreatorImpl(MmdNode meta) {
        return new ModelNode(meta, itemCreator);
    }

    @Override
    public ModelNode getEditableNode(String nodeName, String id) throws OneClientException {
        MdNode node = QueryHelper.getDraftNode(this, nodeName, id);

        return new ModelNode(node, itemCreator);
    }

    @Override
    public ModelNode getNewEditableNode(String nodeName) {
        return itemCreatorImpl(this.getMmdNode(nodeName));
    }

    @Override
    public ModelNode update(ModelNode editNode) throws OneClientException {
        MdNode node = QueryHelper.executeNodeUpdate(this, editNode);
        // When the update returns no node, the given edit node is returned unchanged.
        return node == null ? editNode : new ModelNode(node, itemCreator);
    }

    @Override
    public ModelNode insert(ModelNode editNode, String parentNode, String parentProperty, String parentId) throws OneClientException {
        MdNode node = QueryHelper.executeNodeCreate(this, editNode, parentNode, parentProperty, parentId);
        return new ModelNode(node, itemCreator);
    }

    @Override
    public ComponentRequest createComponentRequest() {
        return new ComponentRequest(this.client);
    }

    protected boolean isDry() {
        return dry;
    }

    public GQLResponse sendQuery(GQLQuery query) throws OneClientException {
        // Each query travels in a request of its own.
        GQLRequest request = new GQLRequestImpl();
        request.addQuery(query);

        // While the status still holds a recent failure, the query is refused without contacting
        // the server, and the stored exception is rethrown wrapped.
        if (!this.status.shouldSend()) {
            throw new OneClientException(status.getException());
        }

        GQLResponse response;
        try {
            response = this.client.send(request);
            // Any successful send clears an earlier failure state.
            this.status.setConnected();
        } catch (SocketException | UnknownHostException | SocketTimeoutException e) {
            this.status.setDisconnected(e);
            throw new OneClientException(e);
        } catch (Exception e) {
            throw new OneClientException(e);
        }

        // Server-reported errors arrive after a successful transport, so the status stays
        // connected while the call still fails.
        if (response.isError()) {
            throw new OneClientException("Failed to execute query.", response.getErrors());
        }

        return response;
    }

    /**
     * Init MMD nodes, loading them or taking them from the parent connection.
     */
    private synchronized void ensureMmdNodes() {
        // Loading fills a temporary map, which is assigned only after it succeeds, so a failure
        // leaves nodes null and the next call retries; the lock makes concurrent callers load
        // once.
        if (this.nodes == null) {
            if (parent == null) {
                try {
                    Map<String, MmdNode> temp = new LinkedHashMap<>();
                    this.rootNode = QueryHelper.getAllMmdNodes(this, temp);
                    nodes = temp;
                } catch (OneClientException e) {
                    // Loading errors surface unchecked to callers such as getMmdNode.
                    throw new RuntimeException(e);
                }
            } else {
                // A child loads through the root and shares its map and root node instead of
                // querying again.
                parent.ensureMmdNodes();
                this.nodes = parent.nodes;
                this.rootNode = parent.rootNode;
            }
        }
    }

    private synchronized void ensureMdNodeHandler() {
        try {
            // Built once from the workflow states; a checked failure is rethrown with only its
            // cause kept.
            if (this.nodeHandler == null) {
                this.nodeHandler = new MdNodeHandlerImpl(getAvailableWorkflowStates());
            }
        } catch (OneClientException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    private synchronized void ensureVersionHandler() {
        try {
            if (this.versionHandler == null) {
                this.versionHandler = new VersionHandlerImpl(getAvailableWorkflowStates());
            }
        } catch (OneClientException e) {
            throw new RuntimeException(e.getCause());
        }
    }

}
