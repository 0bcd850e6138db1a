/*
 * A history entry pairing a PublishedMdNode with a DraftChangeType.
 */
package com.garnolor.one.client;

public interface HistoryMdNode {
    PublishedMdNode node();

    DraftChangeType changeType();
}
