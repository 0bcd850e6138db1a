/*
 * Builds lazily loaded node arrays for the nodes picked by a selector over a connection. Each
 * getter chooses which versions to fetch, draft and/or published, and a converter that turns one
 * node's version array into the result type. The version array holds the draft at index 0 and the
 * published version at index 1, and either slot may be null. The converter and flags go into an
 * ArrayFetcherDelegate that also receives this request. getFilter turns the selector's ids and raw
 * filter strings into one filter expression, and the package-private getters expose the request's
 * selector and connection to the rest of the package.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.ArrayAccessor;
import com.garnolor.one.client.DraftMdNode;
import com.garnolor.one.client.HistoryMdNode;
import com.garnolor.one.client.IdWithHcn;
import com.garnolor.one.client.MdNode;
import com.garnolor.one.client.MdNodesRequest;
import com.garnolor.one.client.OneClientException;
import com.garnolor.one.client.PublishedMdNode;
import com.garnolor.one.client.PublishedWithDraftNode;
import com.garnolor.one.client.ResultSet;
import com.garnolor.one.client.VersionSelector;
import com.garnolor.one.client.gql.GQLListBuilder;

import java.util.function.Function;

public class MdNodesRequestImpl implements MdNodesRequest {
    private final ConnectionImpl connection;
    private final MdNodesSelectorImpl selector;

    public MdNodesRequestImpl(ConnectionImpl connection, MdNodesSelectorImpl selector) {
        this.connection = connection;
        this.selector = selector;
    }

    @Override
    public ArrayAccessor<DraftMdNode> getAsDraft() throws OneClientException {
        // Only the draft version is requested, so the converter reads slot 0 alone. A node without
        // a draft becomes a null element.
        return new LazyArrayAccessor<>(createFetcher(true, false, MdNodesRequestImpl::createDraft));
    }

    @Override
    public ArrayAccessor<PublishedMdNode> getAsPublished() throws OneClientException {
        return new LazyArrayAccessor<>(createFetcher(false, true, MdNodesRequestImpl::createPublished));
    }

    @Override
    public ArrayAccessor<PublishedWithDraftNode> getAsPublishedWithDrafts() throws OneClientException {
        // Both versions are requested so that one wrapper can carry whichever of the two exists.
        return new LazyArrayAccessor<>(createFetcher(true, true, MdNodesRequestImpl::createPublishedWithDraft));
    }

    @Override
    public ArrayAccessor<MdNode> get(String workflowState) throws OneClientException {
        // The connection's version handler reads the workflow state twice. It first sets the draft
        // and published flags, and the same state then goes to the node handler to pick the node
        // type.
        return new LazyArrayAccessor<>(createFetcher(isDraft(workflowState, connection), isPublished(workflowState, connection), nodes -> createGenericNode(nodes, workflowState, connection)));
    }

    @Override
    public ArrayAccessor<MdNode> get() throws OneClientException {
        VersionSelector versionSelector = selector.versionSelector;
        // The state name comes from the selector's version through the version handler. The fetch
        // flags come straight from the selector, so both describe the same version.
        String workflowState = connection.getVersionHandler().getSelectorVersion(versionSelector);
        return new LazyArrayAccessor<>(createFetcher(versionSelector.isDraftVersion(), versionSelector.isPublishedVersion(), nodes -> createGenericNode(nodes, workflowState, connection)));
    }

    @Override
    public ResultSet<HistoryMdNode> getHistory() {
        return null;
    }

    MdNodesSelectorImpl getSelector() {
        return selector;
    }

    ConnectionImpl getConnection() {
        return connection;
    }

    /**
     * The fetcher receives this request along with the flags, so it can read the selector and
     * connection when it runs.
     */
    private <T> LazyArrayAccessor.Fetcher<T> createFetcher(boolean draft, boolean publ, Function<MdNodeBase[], T> creator) {
        return new ArrayFetcherDelegate<>(this, draft, publ, creator);
    }

    /**
     * The array must hold at least two slots, because slot 1 is read even when only drafts were
     * fetched.
     */
    private static PublishedMdNodeImpl createPublished(MdNodeBase[] vers) {
        MdNodeBase base = vers[1];
        return base == null ? null : new PublishedMdNodeImpl(base);
    }

    private static DraftMdNodeImpl createDraft(MdNodeBase[] vers) {
        MdNodeBase base = vers[0];
        return base == null ? null : new DraftMdNodeImpl(base);
    }

    private static PublishedWithDraftMdNodeImpl createPublishedWithDraft(MdNodeBase[] vers) {
        DraftMdNode draftNode = createDraft(vers);
        PublishedMdNode publishedNode = createPublished(vers);
        // Null only when both slots are empty. For example, a node with a draft but no published
        // version gives a wrapper whose published part is null.
        return draftNode == null && publishedNode == null ? null : new PublishedWithDraftMdNodeImpl(draftNode, publishedNode);
    }

    /**
     * The node type is left entirely to the node handler, keyed by the workflow state.
     */
    private static MdNode createGenericNode(MdNodeBase[] vers, String workflow, ConnectionImpl con) {
        return con.getNodeHandler().getNodeForState(workflow, vers);
    }

    /**
     * With ids A and B and the filter x>1, the result is "$id in " plus the list of quoted ids,
     * then " and (x>1)". With no ids and no filters the result is null rather than an empty
     * string. Each raw filter is wrapped in parentheses so its own operators cannot bind across
     * the joining " and ".
     */
    String getFilter(MdNodesSelectorImpl selector) {
        StringBuilder sb = new StringBuilder();
        GQLListBuilder lb = new GQLListBuilder("(,)");
        for (IdWithHcn id : selector.ids) {
            lb.append("'", id.getId(), "'");
        }
        // Records whether a term has already been written, so " and " appears only between terms
        // and never in front of the first one.
        boolean and = false;
        if (!lb.isEmpty()) {
            sb.append("$id in ").append(lb.toString());
            and = true;
        }
        for (String filter : selector.filters) {
            if (and) sb.append(" and ");
            sb.append('(').append(filter).append(')');
            and = true;
        }
        return and ? sb.toString() : null;
    }

    private boolean isDraft(String workflowState, ConnectionImpl con) {
        return con.getVersionHandler().isDraft(workflowState);
    }

    private boolean isPublished(String workflowState, ConnectionImpl con) {
        return con.getVersionHandler().isPublished(workflowState);
    }
}
