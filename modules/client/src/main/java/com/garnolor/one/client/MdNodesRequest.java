/*
 * Reads the nodes matched by a selector in several views: as drafts, as published, as published
 * with drafts, or as plain MdNode filtered by a selectedEntities string. Each view is returned
 * through ArrayAccessor, and history comes as a ResultSet.
 */
package com.garnolor.one.client;

public interface MdNodesRequest {
    ArrayAccessor<DraftMdNode> getAsDraft() throws OneClientException;

    ArrayAccessor<PublishedMdNode> getAsPublished() throws OneClientException;

    ArrayAccessor<PublishedWithDraftNode> getAsPublishedWithDrafts() throws OneClientException;

    ArrayAccessor<MdNode> get(String selectedEntities) throws OneClientException;

    ArrayAccessor<MdNode> get() throws OneClientException;

    ResultSet<HistoryMdNode> getHistory();
}
